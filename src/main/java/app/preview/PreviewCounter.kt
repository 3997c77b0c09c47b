/*
 * Counts the values a Compose preview parameter provider yields by walking its sequence once.
 */
package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.io.IOException

abstract class PreviewCounter {

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun count(provider: PreviewParameterProvider<*>): Int {
            var count = 0
            for (e in provider.values) {
                // Incrementing past Int.MAX_VALUE wraps to a negative number, so a negative count
                // signals overflow and aborts with ArithmeticException.
                if (++count < 0) {
                    throw ArithmeticException("Count overflow has happened.")
                }
            }
            return count
        }

        @JvmStatic
        @Throws(IOException::class)
        @Suppress("unused")
        fun countAll(provider: PreviewParameterProvider<*>): Int {
            return count(provider)
        }
    }

}
