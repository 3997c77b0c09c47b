package app.logging

/**
 * The app's logging facade. [tree] is the forwarding LogTree (mode 0): every call made on it goes to
 * each tree in [trees]. The tag set with [tag] holds for the calling thread's next log call only.
 */
object LogManager {
    val trees: MutableList<LogTree> = mutableListOf(LogTree(1))

    val tree: LogTree = LogTree(0)
    val logTree: LogTree get() = tree
    val logger: LogTree get() = tree

    fun tag(tag: String?): LogTree = tree.tag(tag)
    fun t(tag: String?): LogTree = tree.tag(tag)
    fun setTag(tag: String?) = tree.setTag(tag)

    fun d(message: String?, vararg args: Any) = tree.logDebug(message, *args)
    fun debug(message: String?, vararg args: Any) = tree.logDebug(message, *args)
    fun logDebug(message: String?, vararg args: Any) = tree.logDebug(message, *args)

    fun i(message: String?, vararg args: Any) = tree.logInfo(message, *args)
    fun info(message: String?, vararg args: Any) = tree.logInfo(message, *args)
    fun logInfo(message: String?, vararg args: Any) = tree.logInfo(message, *args)

    fun w(message: String?, vararg args: Any) = tree.logWarn(message, *args)
    fun n(message: String?, vararg args: Any) = tree.logWarn(message, *args)

    fun e(message: String?, vararg args: Any) = tree.logError(message, *args)
    fun error(message: String?, vararg args: Any) = tree.logError(message, *args)
    fun logError(message: String?, vararg args: Any) = tree.logError(message, *args)
    fun error(t: Throwable?) = tree.logErrorThrowable(t)
    fun logException(t: Throwable?) = tree.logErrorThrowable(t)
    fun logErrorThrowable(t: Throwable?) = tree.logErrorThrowable(t)
}
