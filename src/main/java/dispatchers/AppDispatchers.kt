/*
 * Exposes the kotlinx dispatchers under several spellings, each as a plain static field for Java
 * callers; all names in one group point at the same dispatcher object.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's coroutines run on, under the names its callers use.
 */
object AppDispatchers {
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO
    @JvmField val IO: CoroutineDispatcher = Dispatchers.IO
    @JvmField val main: CoroutineDispatcher = Dispatchers.Main
    @JvmField val Main: CoroutineDispatcher = Dispatchers.Main
    @JvmField val default: CoroutineDispatcher = Dispatchers.Default
    @JvmField val Default: CoroutineDispatcher = Dispatchers.Default
    @JvmField val DEFAULT: CoroutineDispatcher = Dispatchers.Default
    /**
     * background is one more name for Dispatchers.Default, not a separate thread pool.
     */
    @JvmField val background: CoroutineDispatcher = Dispatchers.Default
}
