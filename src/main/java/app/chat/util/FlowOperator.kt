/*
 * Builds a flow that applies a mode-chosen operator to an upstream flow when collected. Modes 0
 * and 1 filter maps through ChatKeyFilterCollector, and modes 2 to 5 and the fallback wrap the
 * downstream collector in an adapter. Modes 6 and 7 use onStart and takeWhile. Each collect call
 * collects the upstream again.
 */
package app.chat.util

import app.flow2.CollectorDispatch
import com.google.firebase.sessions.c_2
import com.soldenor.modules.chat.data.source.ChatRepoImp
import com.soldenor.modules.rating.presentation.param.RatingParam
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import flow.g_2
import flow.h_2
import flow.p_2

// One flow type serving several operators; the mode selects how first and second are used.
class FlowOperator(
    val mode: Int,
    val first: Any?,
    val second: Any?
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The casts are unchecked, so a mode given the wrong kinds of first and second fails with
        // ClassCastException at collection, not at construction.
        when (mode) {
            0 -> (first as Flow<Any?>).collect(ChatKeyFilterCollector(collector, second as ChatRepoImp, 0))
            // The upstream must itself be a FlowOperator, so this can stack on a mode 0 operator
            // to apply both chat filters in turn.
            1 -> (first as FlowOperator).collect(ChatKeyFilterCollector(collector, second as ChatRepoImp, 1))
            // CollectorDispatch modes differ from this class's modes: 2 uses 3, 3 uses 4, 4 uses 5
            // and 5 uses 7.
            2 -> (first as Flow<Any?>).collect(CollectorDispatch(3, collector, second as EventsViewModel))
            3 -> (first as g_2).collect(CollectorDispatch(4, collector, second as c_2))
            4 -> (first as p_2).collect(CollectorDispatch(5, collector, second as RatingParam))
            5 -> (first as Flow<Any?>).collect(CollectorDispatch(7, collector, second as UserDataStore))
            // Runs the start action, then collects the upstream flow
            6 -> (second as Flow<Any?>)
                .onStart(first as suspend FlowCollector<Any?>.() -> Unit)
                .collect(collector)
            // Collects while the predicate holds
            7 -> (first as FlowOperator)
                .takeWhile(second as suspend (Any?) -> Boolean)
                .collect(collector)
            else -> (first as p_2).collect(h_2(collector, second as Function2<Any?, Any?, Any?>))
        }
    }
}
