/*
 * Selection handler for one place option. It rebuilds the toilet entries so the entry at position
 * takes info's places with only selectedStatus marked, then passes the result to onChange.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI
import logging.Logger

internal class ToiletPlaceStatusChange(
    val items: List<ReportToiletInfoUI>,
    val onChange: (List<ReportToiletInfoUI>) -> Unit,
    val position: Int,
    val info: ReportToiletInfoUI,
    val selectedStatus: InfoStatusUI
) : (Boolean) -> Unit {

    override fun invoke(selected: Boolean) {
        Logger.log("AppDebug: placeList $items")
        // Places come from info, not from the item at position, so info has to describe that same
        // entry.
        val placeListNew = items.toMutableList().mapIndexed { indexItem, item ->
            if (position == indexItem) {
                item.copy(
                    place = info.place.map {
                        // Matching ids keeps a single choice: places with ids 1, 2, 3 and
                        // selectedStatus id 2 become false, true, false when selected is true, or
                        // all false otherwise.
                        it.copy(isSelected = if (it.id == selectedStatus.id) selected else false)
                    })
            } else item
        }
        Logger.log("AppDebug: placeListNew $placeListNew")
        onChange(
            placeListNew
        )
    }
}
