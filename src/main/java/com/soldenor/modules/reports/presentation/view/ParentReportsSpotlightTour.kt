/*
 * When enabled, sets a three-step spotlight tour over the report list, a report card and the
 * sections view. It then starts the tour after a delay, unless the tour is already active. Turning
 * enabled off does not stop a running tour. It only makes later runs return early.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.obberex.core.ui.components.spotlight.SpotlightController
import com.soldenor.modules.user.data.source.UserDataSource
import kotlinx.coroutines.delay
import spotlight.SpotlightStep
import strings.ChildMemoriesLabels

@Composable
internal fun parentReportsSpotlightTour(
    enabled: Boolean,
    dataSource: UserDataSource,
    spotlight: SpotlightController,
    strings: ChildMemoriesLabels,
) {
    LaunchedEffect(enabled) {
        if (!enabled) return@LaunchedEffect
        // Adds the screen to the controller's shared screen set only when the data source allows
        // it. The steps are set either way.
        if (dataSource.shouldShowSpotlight("parent_reports")) {
            SpotlightController.screens.add("parent_reports")
        }
        val steps = listOf(
            SpotlightStep("report_list", strings.reportListSpotlightTitle, strings.reportListSpotlightDescription),
            SpotlightStep("report_card", strings.reportCardSpotlightTitle, strings.reportCardSpotlightDescription),
            SpotlightStep("sections_view", strings.sectionsViewSpotlightTitle, strings.sectionsViewSpotlightDescription),
        )
        spotlight.setSteps(steps)
        // setSteps has already run by this point, so an active tour still receives the new step
        // list.
        if (spotlight.isActive()) return@LaunchedEffect
        // If the effect is cancelled during these 800 ms, by leaving composition or by enabled
        // changing, start is never called.
        delay(800)
        spotlight.start()
    }
}
