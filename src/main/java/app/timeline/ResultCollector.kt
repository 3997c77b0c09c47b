package app.timeline

import app.events.ScreenEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Any value that is not a ScreenEvent throws ClassCastException at the cast.
 */
object ResultCollector : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value as ScreenEvent == ScreenEvent.instance) {
        }
    }
}
