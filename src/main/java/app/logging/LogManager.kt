package app.logging

/**
 * The app's log facade over one direct-logging tree, which is also the one planted in trees; the
 * tag set before a call holds for the calling thread's next message only.
 */
object LogManager {

    val trees: MutableList<LogTree> = mutableListOf()

    @JvmField
    val tree: LogTree = LogTree(1).also { trees.add(it) }

    val logTree: LogTree get() = tree

    val logger: LogTree get() = tree

    val instance: LogTree get() = tree

    fun tag(tag: String?): LogTree = tree.also { it.setTag(tag) }

    fun t(tag: String?): LogTree = tag(tag)

    fun setTag(tag: String?) = tree.setTag(tag)

    fun logDebug(message: String?, vararg args: Any) = tree.logDebug(message, *args)

    fun logError(message: String?, vararg args: Any) = tree.logError(message, *args)

    fun logInfo(message: String?, vararg args: Any) = tree.logInfo(message, *args)

    fun logException(t: Throwable?) = tree.logErrorThrowable(t)

    fun debug(message: String?, vararg args: Any) = tree.logDebug(message, *args)

    fun error(message: String?, vararg args: Any) = tree.logError(message, *args)

    fun error(t: Throwable?) = tree.logErrorThrowable(t)

    fun d(message: String?, vararg args: Any) = tree.logDebug(message, *args)

    fun i(message: String?, vararg args: Any) = tree.logInfo(message, *args)

    fun e(message: String?, vararg args: Any) = tree.logError(message, *args)

    fun e(t: Throwable?) = tree.logErrorThrowable(t)

    fun w(message: String?, vararg args: Any) = tree.logWarn(message, *args)
}
