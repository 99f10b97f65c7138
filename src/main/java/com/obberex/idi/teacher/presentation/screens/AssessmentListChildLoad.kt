/*
 * Points the assessment list at a new child and pack, resets its period and term choices, then
 * reloads the assessments; a repeat call for the same pair returns early.
 */
package com.obberex.idi.teacher.presentation.screens

internal suspend fun assessmentListChildLoad(
    viewModel: com.obberex.idi.teacher.presentation.viewmodel.IDIAssessmentListViewModel,
    childId: String,
    packId: String,
) {
    // Nothing to reload when the same child and pack are already shown
    if (viewModel.childId == childId && viewModel.packId == packId) return
    viewModel.childId = childId
    viewModel.packId = packId
    // A latest period of 5 gives the options [4, 5].
    viewModel.periodOptions.j(listOf(viewModel.latestPeriod - 1, viewModel.latestPeriod))
    viewModel.selectedPeriod.value = viewModel.latestPeriod
    viewModel.termOptions.j((1..viewModel.termCount).toList())
    viewModel.loadAssessments()
}
