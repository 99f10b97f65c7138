/*
 * Runs the memories spotlight tour once. It does nothing when memories are off, and only logs an
 * analytics event when the data source says the tour was already shown. Otherwise it shows three
 * steps for the timeline, a media item and the date filter, then suspends until the tour is
 * dismissed.
 */
package com.soldenor.modules.childmemoriesunified.presentation.screen

import analytics.SpotlightAnalytics
import com.obberex.core.ui.components.spotlight.SpotlightController
import com.soldenor.modules.user.data.source.UserDataSource
import kotlinx.coroutines.delay
import spotlight.SpotlightStep
import strings.ChildMemoriesLabels

private suspend fun showMemoriesSpotlight(
    memoriesEnabled: Boolean,
    userDataSource: UserDataSource,
    spotlight: SpotlightController,
    labels: ChildMemoriesLabels,
) {
    if (!memoriesEnabled) return
    if (userDataSource.isSpotlightShown("memories")) {
        SpotlightAnalytics.log("memories")
        return
    }
    val steps = listOf(
        SpotlightStep("timeline", labels.timelineTitle, labels.timelineDescription),
        SpotlightStep("media_item", labels.mediaItemTitle, labels.mediaItemDescription),
        SpotlightStep("date_filter", labels.dateFilterTitle, labels.dateFilterDescription),
    )
    spotlight.show(steps)
    // If the controller did not start showing, there is nothing to wait for.
    if (!spotlight.isShowing) return
    // Give the screen time to lay out before waiting on the spotlight.
    delay(800)
    spotlight.awaitDismissal()
}
