/*
 * Initializes the milestone picker with the child id and name on every call.
 */
package com.obberex.idi.teacher.presentation.screens

internal suspend fun milestonePickerContainerSelect(
    viewModel: com.obberex.idi.teacher.presentation.viewmodel.IDIMilestonePickerViewModel,
    childId: String,
    childName: String,
) {
    viewModel.initialize(childId, childName)
}
