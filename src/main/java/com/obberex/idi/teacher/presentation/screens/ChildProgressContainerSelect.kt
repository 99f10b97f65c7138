/*
 * Switches the teacher view model to another child and reloads that child's progress, doing
 * nothing when the id is unchanged.
 */
package com.obberex.idi.teacher.presentation.screens

import com.obberex.idi.teacher.presentation.viewmodel.TeacherViewModel

internal suspend fun childProgressContainerSelect(
    viewModel: TeacherViewModel,
    childId: String,
    childName: String,
) {
    if (viewModel.childId != childId) {
        viewModel.childId = childId
        viewModel.loadChildProgress()
    }
}
