/*
 * Callback that takes a new time string and writes it into the name of the second status entry of
 * the item at position. It then passes the rebuilt list to onChange and leaves the other items as
 * they were.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI

internal class NapTimeSecondStatusChange(
    val onChange: (List<ItemInfoUI>) -> Unit,
    val items: List<ItemInfoUI>,
    val position: Int
) : (String) -> Unit {

    override fun invoke(time: String) {
        onChange(items.mapIndexed { indexItem, item ->
            if (position == indexItem) {
                // If status is null or has fewer than two entries, nothing is renamed; e.g.
                // position 0 with statuses [s0, s1] renames s1 only.
                item.copy(status = item.status?.mapIndexed { indexStatus: Int, infoStatusUI ->
                    if (indexStatus == 1) infoStatusUI.copy(name = time)
                    else infoStatusUI
                })
            } else {
                item
            }
        })
    }
}
