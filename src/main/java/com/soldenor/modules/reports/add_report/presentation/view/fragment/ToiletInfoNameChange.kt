/*
 * Name-edit callback for one toilet entry that gives onChange a new list in which only the entry
 * at position carries the changed name.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI

internal class ToiletInfoNameChange(
    val items: List<ReportToiletInfoUI>,
    val onChange: (List<ReportToiletInfoUI>) -> Unit,
    val position: Int
) : (String) -> Unit {

    override fun invoke(changedName: String) {
        // mapIndexed builds a fresh list; if position matches no index, the list is reported
        // unchanged.
        onChange(items.toMutableList().mapIndexed { indexItem, item ->
            if (position == indexItem) item.copy(name = changedName)
            else item
        })
    }
}
