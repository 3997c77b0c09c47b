package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value of upstream through FlowMapCollector; caseIndex picks the mapping and source
 * is the object it reads from.
 */
class TrashFlow<T>(
    private val upstream: Flow<*>,
    private val source: Any?,
    private val caseIndex: Int
) : Flow<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FlowMapCollector(collector as FlowCollector<Any?>, source, caseIndex))
    }
}
