/*
 * Feeds every UI event from the view model into a ScreenEventCollector built from the callback,
 * screen strings and students state.
 */
package com.obberex.idi.teacher.presentation.screens

import U0.W_2
import collectors.ScreenEventCollector
import com.obberex.idi.teacher.presentation.viewmodel.IDIMilestoneStudentsViewModel
import strings.AppStrings

internal suspend fun milestoneStudentsCollector(
    viewModel: IDIMilestoneStudentsViewModel,
    callback: () -> Unit,
    screenData: AppStrings,
    studentsState: W_2<*>,
) {
    // collect suspends here and returns only when the flow completes or the coroutine is
    // cancelled.
    viewModel.uiEvents.flow.collect(ScreenEventCollector(callback, screenData, studentsState, 3))
}
