package app.chat.util

import com.soldenor.base.data.NotificationType
import com.soldenor.modules.chat.data.source.ChatRepoImp
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 passes a map on only if one of its keys names a chat notification,
// mode 1 only if one of its counts is positive; both pass everything once the source is refreshed.
class ChatKeyFilterCollector(
    val downstream: FlowCollector<Any?>,
    val source: ChatRepoImp,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast fails with ClassCastException unless every value passed in is a HashMap.
        val map = value as HashMap<*, *>
        when (mode) {
            0 -> {
                // An empty map is also dropped here until the source is refreshed. The key match
                // is case-sensitive.
                if (source.refreshed.not() &&
                    map.all { (key, _) -> (key as String)
                        .contains(NotificationType.CHAT.value, false)
                        .not() }) return
                downstream.emit(value)
            }
            else -> {
                // All counts at zero or below, or an empty map, are dropped until refreshed.
                if (source.refreshed.not() &&
                    map.all { (_, count) -> (count as Int) <= 0 })
                    return
                downstream.emit(value)
            }
        }
    }
}
