/*
 * Turns a toilet-list callback into a categories update: each call copies the
 * ReportCategoriesInfoUI captured at construction with only toilets replaced and hands it to
 * onChange, so other fields stay as they were when built.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import com.soldenor.modules.base.domain.model.SelectableToiletsCategories
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI

internal class ToiletExpandableLambda(
    private val onChange: (ReportCategoriesInfoUI) -> Unit,
    private val categoriesInfo: ReportCategoriesInfoUI
) : ((List<com.soldenor.modules.base.domain.model.SelectableToiletsCategories>) -> Unit) {
    override fun invoke(toilets: List<SelectableToiletsCategories>) {
        onChange(categoriesInfo.copy(toilets = toilets))
    }
}
