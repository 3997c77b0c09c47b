package app.support

import app.logging.LogTree

object CommonUtils {
    /**
     * Tags the tree's next message with tag and starts its text with message; the caller appends
     * the rest and logs it.
     */
    fun startLog(tree: LogTree, tag: String, message: String): StringBuilder {
        tree.setTag(tag)
        return StringBuilder(message)
    }
}
