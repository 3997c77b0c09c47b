/*
 * Wraps a channel result so that two wrappers are equal, and hash alike, exactly when their
 * wrapped values are equal.
 */
package app.channel

public class ChannelResult(@JvmField public val value: Any?) {
    public companion object {
        @JvmField
        public val closedSentinel: ClosedSentinel = ClosedSentinel()

        // Returns null for failure markers, otherwise the value itself.
        @JvmStatic
        public fun getOrNull(result: Any?): Any? = if (result is ClosedSentinel) null else result
    }
    public override fun equals(other: Any?): Boolean = other is ChannelResult && value == other.value
    public override fun hashCode(): Int = value?.hashCode() ?: 0
    /**
     * A Closed value prints as Closed(cause), so only other values get the Value(...) form.
     */
    public override fun toString(): String = if (value is Closed) value.toString() else "Value($value)"
}
