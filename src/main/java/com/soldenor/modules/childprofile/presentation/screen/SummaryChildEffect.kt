/*
 * Selects the given child's id in the summary view model through a class-level call that takes the
 * instance.
 */
package com.soldenor.modules.childprofile.presentation.screen

import children.ChildEntry
import com.soldenor.modules.summary.presentation.viewmodel.SummaryViewModel

public fun summaryChildEffect(summaryViewModel: SummaryViewModel, childEntry: ChildEntry) {
    SummaryViewModel.selectChild(summaryViewModel, childEntry.id)
}
