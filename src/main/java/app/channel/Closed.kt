/*
 * Marks a closed channel with an optional cause; markers compare and hash by that cause alone.
 */
package app.channel

public class Closed(@JvmField public val cause: Throwable?) : ClosedSentinel() {
    public override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
    public override fun hashCode(): Int = cause?.hashCode() ?: 0
    public override fun toString(): String = "Closed($cause)"
}
