/*
 * Remove action for a toilet entry that gives onChange a copy of items without the entry at
 * position.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI

internal class ToiletInfoRemoveAction(
    val items: List<ReportToiletInfoUI>,
    val onChange: (List<ReportToiletInfoUI>) -> Unit,
    val position: Int
) : () -> Unit {

    override fun invoke() {
        onChange(items.toMutableList().also {
            // position must be in 0 until items.size, or removeAt throws
            // IndexOutOfBoundsException.
            it.removeAt(position)
        })
    }
}
