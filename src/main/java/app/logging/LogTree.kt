/*
 * Builds log messages at debug, info, warn and error levels, with the constructor's mode choosing
 * the route. In mode 0 each log* method fans the call out to every tree in LogManager.trees; in
 * other modes it goes to the matching level method, which funnels into prepareLog. prepareLog
 * formats the message or renders a throwable's stack trace, then passes the result to
 * checkMessage. setTag writes a per-thread tag across all trees, and the next prepareLog on a tree
 * clears it for that thread.
 */
package app.logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

// Mode 0 forwards every call to all trees in LogManager; other modes log directly.
class LogTree(private val mode: Int) {
    /**
     * Holds one tag per thread, so a tag set on one thread is never read on another.
     */
    private val localTag = ThreadLocal<String?>()

    fun logDebug(message: String?, vararg args: Any) {
        when (mode) {
            0 -> {
                LogManager.trees.forEach { it.logDebug(message, *args) }
            }
            else -> debug(message, *args)
        }
    }

    fun logDebugThrowable(t: Throwable?) {
        when (mode) {
            0 -> {
                LogManager.trees.forEach { it.logDebugThrowable(t) }
            }
            else -> debugThrowable(t)
        }
    }

    fun debug(message: String?, vararg args: Any) {
        prepareLog(Log.DEBUG, null, message, *args)
    }

    fun debugThrowable(t: Throwable?) {
        prepareLog(Log.DEBUG, t, null)
    }

    fun logError(message: String?, vararg args: Any) {
        when (mode) {
            0 -> {
                LogManager.trees.forEach { it.logError(message, *args) }
            }
            else -> error(message, *args)
        }
    }

    fun logErrorThrowable(t: Throwable?) {
        when (mode) {
            0 -> {
                LogManager.trees.forEach { it.logErrorThrowable(t) }
            }
            else -> errorThrowable(t)
        }
    }

    fun error(message: String?, vararg args: Any) {
        prepareLog(Log.ERROR, null, message, *args)
    }

    fun errorThrowable(t: Throwable?) {
        prepareLog(Log.ERROR, t, null)
    }

    fun logInfo(message: String?, vararg args: Any) {
        when (mode) {
            0 -> {
                LogManager.trees.forEach { it.logInfo(message, *args) }
            }
            else -> info(message, *args)
        }
    }

    fun info(message: String?, vararg args: Any) {
        prepareLog(Log.INFO, null, message, *args)
    }

    /**
     * In mode 0 any message reaching here raises AssertionError; other modes accept it with no
     * further action.
     */
    fun checkMessage(message: String) {
        when (mode) {
            0 -> {
                throw AssertionError()
            }
            else -> {

            }
        }
    }


    /**
     * A null or empty message without a throwable returns early. With a throwable, such a message
     * becomes the stack trace alone. Otherwise args are formatted in and any stack trace follows a
     * newline, e.g. error("%d items", 3) yields "3 items".
     */
    private fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any) {
        // Consume tag if it has been set.
        localTag.get()?.apply { localTag.remove() }


        var message = message


        if (message == null || message.isEmpty()) {
            if (t == null) {
                return  // Swallow message if it's null and there's no throwable.
            }
            val stringWriter = StringWriter(256)
            val printWriter = PrintWriter(stringWriter, false)
            t.printStackTrace(printWriter)
            printWriter.flush()
            message = stringWriter.toString()
        } else {
            // With no args String.format is skipped, so a literal % passes through unchanged.
            if (args.isNotEmpty()) {
                message = String.format(message, *args)
            }
            if (t != null) {
                val stringWriter = StringWriter(256)
                val printWriter = PrintWriter(stringWriter, false)
                t.printStackTrace(printWriter)
                printWriter.flush()
                val stackTrace = stringWriter.toString()
                message += "\n$stackTrace"
            }
        }

        checkMessage(message)
    }

    /**
     * Sets the tag on the calling thread in every tree of LogManager.trees, not just this one.
     */
    fun setTag(tag: String?) {
        LogManager.trees.forEach { it.localTag.set(tag) }
    }

    /**
     * Returns this tree for chaining, e.g. tree.tag("Net").d("ready").
     */
    fun tag(tag: String?): LogTree = also { setTag(tag) }

    fun d(message: String?, vararg args: Any) = logDebug(message, *args)

    fun i(message: String?, vararg args: Any) = logInfo(message, *args)

    fun logWarn(message: String?, vararg args: Any) {
        when (mode) {
            0 -> {
                LogManager.trees.forEach { it.logWarn(message, *args) }
            }
            else -> warn(message, *args)
        }
    }


    fun warn(message: String?, vararg args: Any) {
        prepareLog(Log.WARN, null, message, *args)
    }

    // Short forms that LogManager's callers use on the tree it hands out.
    fun info(message: Any?) = logInfo(message?.toString())
    fun error(t: Throwable?) = logErrorThrowable(t)
}
