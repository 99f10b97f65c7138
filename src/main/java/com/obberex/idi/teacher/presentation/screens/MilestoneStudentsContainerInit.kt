/*
 * Prepares the milestone students view model for one milestone by copying in the arguments,
 * clearing scores, selection, saving flag and error, then calling load.
 */
package com.obberex.idi.teacher.presentation.screens

import com.obberex.idi.teacher.presentation.viewmodel.IDIMilestoneStudentsViewModel

internal suspend fun milestoneStudentsContainerInit(
    viewModel: IDIMilestoneStudentsViewModel,
    packId: String,
    milestoneId: String,
    milestoneTitle: String,
    scoreLevels: List<String>,
    preSelectedSkillId: Int?,
    preSelectedBatchId: String?,
) {
    viewModel.packId = packId
    viewModel.milestoneId = milestoneId
    viewModel.preSelectedSkillId = preSelectedSkillId
    viewModel.milestoneTitle.value = milestoneTitle
    viewModel.scoreLevels.value = scoreLevels
    viewModel.preSelectedBatchId.value = preSelectedBatchId
    // These resets come before load, so load sees empty scores, no selected student and no error,
    // and nothing it writes is overwritten afterwards.
    viewModel.studentScores.value = emptyMap()
    viewModel.selectedStudent.value = null
    viewModel.isSaving.value = false
    viewModel.errorMessage.value = null
    viewModel.load()
}
