package app.logging

/**
 * Entry point of the app's logger: tree (mode 0) hands every call on to the trees planted in
 * trees. Nothing is planted by default, so calls are dropped.
 */
object LogManager {

    val trees = ArrayList<LogTree>()

    @JvmStatic
    val tree = LogTree(0)

    val logTree: LogTree get() = tree

    val logger: LogTree get() = tree

    val instance: LogTree get() = tree

    @JvmStatic
    fun tag(tag: String?): LogTree {
        tree.setTag(tag)
        return tree
    }

    @JvmStatic
    fun t(tag: String?): LogTree = tag(tag)

    @JvmStatic
    fun setTag(tag: String?) = tree.setTag(tag)

    @JvmStatic
    fun logDebug(message: String?, vararg args: Any) = tree.logDebug(message, *args)

    @JvmStatic
    fun logInfo(message: String?, vararg args: Any) = tree.logInfo(message, *args)

    @JvmStatic
    fun logError(message: String?, vararg args: Any) = tree.logError(message, *args)

    @JvmStatic
    fun d(message: String?, vararg args: Any) = tree.logDebug(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any) = tree.logInfo(message, *args)

    @JvmStatic
    fun w(message: String?, vararg args: Any) = tree.logWarn(message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any) = tree.logError(message, *args)
}
