/*
 * Selection handler for one type option. It rebuilds the toilet entries so the entry at position
 * takes info's types with only selectedStatus marked, then passes the result to onChange.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI
import logging.Logger

internal class ToiletTypeStatusChange(
    val items: List<ReportToiletInfoUI>,
    val onChange: (List<ReportToiletInfoUI>) -> Unit,
    val position: Int,
    val info: ReportToiletInfoUI,
    val selectedStatus: InfoStatusUI
) : (Boolean) -> Unit {

    override fun invoke(selected: Boolean) {
        Logger.log("AppDebug: typeList $items")
        // Types come from info, not from the item at position, so info has to describe that same
        // entry.
        val typeListNew = items.toMutableList().mapIndexed { indexItem, item ->
            if (position == indexItem) {
                item.copy(
                    type = info.type.map {
                        // Matching ids keeps a single choice: types with ids 4, 5 and
                        // selectedStatus id 4 become true, false when selected is true, or both
                        // false otherwise.
                        it.copy(isSelected = if (it.id == selectedStatus.id) selected else false)
                    })
            } else item
        }
        Logger.log("AppDebug: typeListNew $typeListNew")
        onChange(
            typeListNew
        )
    }
}
