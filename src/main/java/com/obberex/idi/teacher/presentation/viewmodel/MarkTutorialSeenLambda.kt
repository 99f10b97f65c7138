/*
 * Marks the milestone students tutorial as seen in the tutorial preferences.
 */
package com.obberex.idi.teacher.presentation.viewmodel

suspend fun markTutorialSeenLambda(viewModel: IDIMilestoneStudentsViewModel) {
    viewModel.tutorialPrefs.markSeen("milestone_students")
}
