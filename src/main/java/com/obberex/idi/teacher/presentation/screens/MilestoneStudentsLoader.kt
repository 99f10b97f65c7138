package com.obberex.idi.teacher.presentation.screens

import com.obberex.idi.teacher.presentation.viewmodel.IDIMilestoneStudentsViewModel
import tours.clearShownTour

internal suspend fun milestoneStudentsLoader(viewModel: IDIMilestoneStudentsViewModel) {
    // Returns early when the tour is not due, leaving its shown record untouched.
    if (!viewModel.tourRepository.dataStore.shouldShowTour("milestone_students")) return
    // Lets the spotlight tour for this screen run again
    clearShownTour("milestone_students")
}
