package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app runs its work on, in one place.
 */
object AppDispatchers {

    val io: CoroutineDispatcher = Dispatchers.IO

    val main: CoroutineDispatcher = Dispatchers.Main

    val default: CoroutineDispatcher = Dispatchers.Default
}
