/*
 * Delegates collection of this operator's flow to flowCollect with the given collector.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> ChannelFlowOperator<T>.collectWithContextUndispatched(collector: FlowCollector<T>) =
    flowCollect(collector)
