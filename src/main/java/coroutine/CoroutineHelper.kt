package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Holds the app-wide coroutine scope, which lives as long as the process. A failing child does
 * not cancel its siblings.
 */
object CoroutineHelper {

    val scope: CoroutineScope = createScope()

    fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun runInScope(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
