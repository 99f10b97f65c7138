/*
 * Callback that takes a new time string and writes it into the name of the first status entry of
 * the item at position. It then passes the rebuilt list to onChange, with all other items
 * unchanged.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI

internal class NapTimeFirstStatusChange(
    val onChange: (List<ItemInfoUI>) -> Unit,
    val items: List<ItemInfoUI>,
    val position: Int
) : (String) -> Unit {

    override fun invoke(time: String) {
        onChange(items.mapIndexed { indexItem, item ->
            if (position == indexItem) {
                // A null status stays null and an empty one stays empty, so the time is dropped;
                // e.g. with items [A, B] and position 1, only B's status[0] is renamed.
                item.copy(status = item.status?.mapIndexed { indexStatus: Int, infoStatusUI ->
                    if (indexStatus == 0) infoStatusUI.copy(name = time)
                    else infoStatusUI
                })
            } else {
                item
            }
        })
    }
}
