/*
 * Bridges list-level edits to the category level: any callback that produces a List<ItemInfoUI>,
 * such as the nap-time ones here, can feed this. It hands onChange a copy of info with only items
 * replaced.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI

internal class NapTimesItemsChange(
    val onChange: (ReportCategoriesInfoUI) -> Unit,
    val info: ReportCategoriesInfoUI
) : (List<ItemInfoUI>) -> Unit {

    override fun invoke(changedItems: List<ItemInfoUI>) {
        onChange(
            info.copy(
                items = changedItems
            )
        )
    }
}
