package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Block run by collectWithContextUndispatched: hands the collector on to the operator.
 */
internal fun b_2.collectWithContextUndispatchedBlock(): suspend (FlowCollector<Any?>) -> Unit = { collector ->
    i(collector)
}
