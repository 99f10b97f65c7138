/*
 * Acts as a one-argument handler whose `kind` picks what to do with the argument: kind 0 adds rows
 * from the list in `state` to a LazyListScope, and every other kind casts the argument, writes to
 * `state` and passes a value to `callback`. Kinds 0 to 20 each have a branch, so `else` only takes
 * kinds outside that range. An argument of the wrong type throws ClassCastException.
 */
package app.events.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.reports.daily_reports.home_event.EventItem
import com.soldenor.modules.usermanagement.data.model.UserMini
import formatting.normalizeInput
import lambdas.ItemSelector

class StateUpdateHandler(
    val state: MutableState<Any?>,
    val callback: (Any?) -> Unit,
    val kind: Int = 0
) : (Any?) -> Unit {

    /**
     * Same as the primary constructor with the first two arguments swapped, except that `kind` has
     * no default here.
     */
    constructor(callback: (Any?) -> Unit, state: MutableState<Any?>, kind: Int) : this(state, callback, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) = when (kind) {
        // Shows at most the first three entries of the state's list.
        0 -> (p1 as LazyListScope).let { scope ->
            val list = (state.value as List<Any?>).take(3)
            scope.items(list, key = ItemSelector(13)) { event ->
                EventItem(event, callback)
            }
        }

        // The callback gets the user's id before `state` is cleared to an empty list.
        9 -> (p1 as UserMini).id.let { callback(it); state.value = emptyList<Any?>() }
        20 -> (p1 as Boolean).let { state.value = it; callback(it) }
        in 14..17 -> (p1 as String).let { state.value = it; callback(it) }
        in 1..4 -> (p1 as String).let { state.value = it; callback(it) }
        in 6..7 -> (p1 as String).let { state.value = false; callback(it) }
        8 -> (p1 as PostUIModel).let { state.value = false; callback(it) }
        5 -> (p1 as String).let { callback(it); state.value = true }
        11, 12 -> (p1 as String).let { state.value = it; callback(it) }
        18 -> (p1 as Boolean).let { state.value = it; callback(it) }
        // Both `state` and `callback` get the normalized text, not the raw input.
        10 -> (p1 as String).let {
            state.value = normalizeInput(it)
            callback(normalizeInput(it))
        }

        13 -> (p1 as Boolean).let {
            state.value = it
            callback(it)
        }
        19 -> (p1 as String).let { state.value = false; callback(it) }

        else -> (p1 as Boolean).let { state.value = it; callback(it) }
    }
}
