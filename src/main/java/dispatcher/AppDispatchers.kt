package dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's coroutine dispatchers: io for disk and network work, background for computation.
 */
object AppDispatchers {
    val io: CoroutineDispatcher = Dispatchers.IO

    val IO: CoroutineDispatcher get() = io

    val background: CoroutineDispatcher = Dispatchers.Default
}
