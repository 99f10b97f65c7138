/*
 * Rebuilds a list of report items after one item at a fixed index is edited, then passes the new
 * list to onResult and leaves the captured list untouched. The kind chosen at construction decides
 * how the incoming value is applied: it replaces the whole ItemInfoUI, parses text into the second
 * field of a ReportToiletInfoUI, or sets the time on the first or second status of an ItemInfoUI.
 * The secondary constructor only swaps the order of the first two arguments.
 */
package app.reports.itemui

import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI
import formatting.parseValue

class ItemInfoUpdateLambda(
    val onResult: (List<Any?>) -> Unit,
    val items: List<Any?>,
    val index: Int,
    val kind: Int,
) : (Any?) -> Unit {

    constructor(
        items: List<Any?>,
        onResult: (List<Any?>) -> Unit,
        index: Int,
        kind: Int,
    ) : this(onResult, items, index, kind)

    override fun invoke(res: Any?)
    {
        when (kind) {
            0, 1 -> {
                val mutableItems = items.toMutableList()
                // Kinds 0 and 1 behave the same, and an index outside the list throws instead of
                // appending.
                mutableItems[index] = res as ItemInfoUI
                onResult(mutableItems)
            }
            2 -> {
                val text = res as String
                val updatedItems = items.toMutableList().mapIndexed { position, entry ->
                    val info = entry as ReportToiletInfoUI
                    if (index == position) {
                        // Only the second field is replaced by the parsed text.
                        info.copy(info.component1(), parseValue(text), info.component3(), info.component4())
                    } else {
                        info
                    }
                }
                onResult(updatedItems)
            }
            // Kind 3 writes the time into status 0, and every kind above 3 writes it into status
            // 1.
            3 -> onResult(withStatusTime(res as String, 0))
            else -> onResult(withStatusTime(res as String, 1))
        }
    }

    // Sets the time on the status at [statusPosition] of the item at [index].
    private fun withStatusTime(time: String, statusPosition: Int): List<Any?> =
        items.mapIndexed { position, entry ->
            val info = entry as ItemInfoUI
            if (index == position) {
                // An item whose status is null keeps null, and if its list has no entry at
                // statusPosition, nothing changes.
                val statuses = info.status?.mapIndexed { statusIndex, status ->
                    if (statusIndex == statusPosition) {
                        status.copy(status.component1(), time, status.component3(), status.component4())
                    } else {
                        status
                    }
                }
                info.copy(status = statuses)
            } else {
                info
            }
        }
}
