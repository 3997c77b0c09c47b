package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value of upstream through the collector of FlowMapCollector's case caseIndex: 0 the
 * trash items, 2 the review version; source is the object it reads from.
 */
class TrashFlow<T>(
    private val upstream: Flow<*>,
    private val source: Any?,
    private val caseIndex: Int
) : Flow<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        val downstream = collector as FlowCollector<Any?>
        upstream.collect(if (caseIndex == 0) TrashItemsCollector(downstream, source) else ReviewVersionCollector(downstream, source))
    }
}
