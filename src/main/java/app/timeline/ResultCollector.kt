/*
 * Collects values as RefreshEvent; any value of another type makes the cast in emit throw
 * ClassCastException.
 */
package app.timeline

import events.RefreshEvent
import kotlinx.coroutines.flow.FlowCollector

object ResultCollector : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value as RefreshEvent == RefreshEvent) {
        }
    }
}
