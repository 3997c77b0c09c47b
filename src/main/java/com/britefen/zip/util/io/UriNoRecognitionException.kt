package com.britefen.zip.util.io

import java.io.IOException

/**
 * When an [Uri] is converted to an [File], an exception will be thrown if the file cannot be recognized
 */
object UriNoRecognitionException: IOException("Unable to convert the uri to the correct file") {
    val instance: UriNoRecognitionException get() = this
}
