/*
 * Callable that returns the default-locale, default-style date-time DateFormat on each invocation.
 */
package com.britefen.zip.data.preferenceStore

import java.text.DateFormat

object SimpleDateFormatFactory : () -> DateFormat {
    override fun invoke(): DateFormat {
        return DateFormat.getDateTimeInstance()
    }
}
