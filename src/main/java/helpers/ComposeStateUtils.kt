package helpers

import app.logging.LogTree

object ComposeStateUtils {
    /**
     * Sets [tag] for the logger's next message and returns a builder that starts with [message].
     */
    @JvmStatic
    fun startTaggedMessage(logger: LogTree, tag: String, message: String): StringBuilder {
        logger.setTag(tag)
        return StringBuilder(message)
    }
}
