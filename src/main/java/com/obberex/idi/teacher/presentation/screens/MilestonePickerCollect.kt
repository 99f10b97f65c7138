/*
 * Collects the milestone picker's UI events into a MilestonePickerEventCollector built from the
 * screen host, the event callback and the selected value.
 */
package com.obberex.idi.teacher.presentation.screens

import U0.W_2
import collectors.MilestonePickerEventCollector
import host.ScreenHost

internal suspend fun milestonePickerCollect(
    viewModel: com.obberex.idi.teacher.presentation.viewmodel.IDIMilestonePickerViewModel,
    source: ScreenHost,
    onEvent: Fl.a_2,
    selected: W_2<*>,
) {
    viewModel.uiEvents.X.collect(MilestonePickerEventCollector(source, onEvent, selected))
}
