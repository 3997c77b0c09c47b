/*
 * Observer that hands every changed value, null included, to the wrapped function; both kind
 * branches invoke it identically.
 */
package app.main

import androidx.lifecycle.Observer

class FunctionObserver<T>(
    private val function: (T?) -> Unit,
    private val kind: Int
) : Observer<T?> {
    override fun onChanged(value: T?) {
        when(kind){
            0 -> {
                function.invoke(value)
            }
            else -> {
                function.invoke(value)
            }
        }
    }
}
