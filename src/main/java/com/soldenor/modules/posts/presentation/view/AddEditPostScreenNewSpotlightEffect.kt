/*
 * Runs the post-creation spotlight tour when it is both enabled and visible. It logs a create_post
 * analytics event if the user holds that permission. It then registers three labelled steps in
 * order: media section, caption input, share button. Finally it waits on the controller unless the
 * tour is already finished.
 */
package com.soldenor.modules.posts.presentation.view

import analytics.Analytics
import com.obberex.core.ui.components.spotlight.SpotlightController
import com.soldenor.modules.user.data.source.UserDataSource
import labels.ChildMemoriesLabels
import spotlight.SpotlightStep

private class AddEditPostScreenNewSpotlightEffect(
    private val enabled: Boolean,
    private val visible: Boolean,
    private val userPermissions: UserDataSource,
    private val spotlight: SpotlightController,
    private val screenState: ChildMemoriesLabels
) {
    suspend operator fun invoke() {
        // Either flag being false skips the analytics event as well as the tour.
        if (!enabled || !visible) return
        if (userPermissions.hasPermission("create_post")) {
            Analytics.trackEvent("create_post")
        }
        spotlight.setSteps(
            listOf(
                SpotlightStep(
                    key = "media_section",
                    title = screenState.spotlightMediaSectionTitle,
                    description = screenState.spotlightMediaSectionDescription
                ),
                SpotlightStep(
                    key = "caption_input",
                    title = screenState.spotlightCaptionInputTitle,
                    description = screenState.spotlightCaptionInputDescription
                ),
                SpotlightStep(
                    key = "share_button",
                    title = screenState.spotlightShareButtonTitle,
                    description = screenState.spotlightShareButtonDescription
                )
            )
        )
        // When the tour is already finished, invoke returns without waiting.
        if (!spotlight.isFinished) spotlight.awaitNext()
    }
}
