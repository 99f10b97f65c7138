/*
 * Adapts a subject-list callback into a categories update: each call copies the
 * ReportCategoriesInfoUI held since construction with only subjects replaced and passes that copy
 * to onChange.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI

internal class SubjectsExpandableLambda(
    private val onChange: (ReportCategoriesInfoUI) -> Unit,
    private val categoriesInfo: ReportCategoriesInfoUI
) : ((List<com.soldenor.modules.base.domain.model.SelectableSubjectFullCategory>) -> Unit) {
    override fun invoke(subjects: List<com.soldenor.modules.base.domain.model.SelectableSubjectFullCategory>) {
        onChange(categoriesInfo.copy(subjects = subjects))
    }
}
