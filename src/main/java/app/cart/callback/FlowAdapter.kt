/*
 * Reads one of several source types as a single Flow, choosing at collection time how to read it.
 * Kinds 0 to 6 cast the source and wrap the downstream collector, and every other kind iterates
 * the source directly.
 */
package app.cart.callback

import app.chat.util.FlowOperator
import app.flow.TransformingCollector
import app.flow.TransformingFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Flow selected by [flowKind]: kinds 0 to 6 collect [source] through a [TransformingCollector]
 * of the matching mode, any other kind emits every element of the [Iterable] [source].
 */
class FlowAdapter(
    val source: Any,
    val flowKind: Int
) : Flow<Any?> {
    /**
     * Nothing runs until collect is called, and each call reads the source again. A source that
     * doesn't match its kind's type throws ClassCastException at the cast.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (flowKind) {
            0 -> {
                (source as SharedFlow<Any?>).collect(TransformingCollector(collector, 7))
            }
            1 -> {
                (source as Flow<Any?>).collect(TransformingCollector(collector, 8))
            }
            2 -> {
                (source as FlowOperator).collect(TransformingCollector(collector, 9))
            }
            3 -> {
                (source as TransformingFlow).collect(TransformingCollector(collector, 11))
            }
            4 -> {
                (source as TransformingFlow).collect(TransformingCollector(collector, 13))
            }
            // Kind 5 collects another FlowAdapter, which picks its own path by its own flowKind
            // and emits into this wrapped collector.
            5 -> {
                (source as FlowAdapter).collect(TransformingCollector(collector, 14))
            }
            6 -> {
                (source as TransformingFlow).collect(TransformingCollector(collector, 16))
            }
            else -> {
                // Emits in the Iterable's order without any TransformingCollector. An empty
                // Iterable completes without emitting.
                for (element in source as Iterable<*>) {
                    collector.emit(element)
                }
            }
        }
    }
}
