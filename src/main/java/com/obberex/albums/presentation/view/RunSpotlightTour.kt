/*
 * Sets up the album details spotlight tour once. It reports the screen to TourTracker if the tour
 * was already seen, and registers three steps built from the screen's strings. Then, unless the
 * controller is already dismissed, it waits 800 ms and suspends until the tour is dismissed.
 */
package com.obberex.albums.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.obberex.core.ui.components.spotlight.SpotlightController
import kotlinx.coroutines.delay
import steps.SpotlightStep
import strings.AlbumResources
import tour.TourContract
import tracking.TourTracker

@Composable
internal fun runSpotlightTour(
    tourPreferencesDataStore: TourContract,
    spotlightController: SpotlightController,
    screenResources: AlbumResources
) {
    LaunchedEffect(Unit) {
        val tourSeen = tourPreferencesDataStore.isTourSeen("album_details")
        // Tracking fires only for an already-seen tour, and the steps are still set either way.
        if (tourSeen) {
            TourTracker.track(screenId = "album_details")
        }

        spotlightController.setSteps(
            buildList {
                add(
                    SpotlightStep(
                        key = "photo_grid",
                        title = screenResources.photoGridTitle(),
                        description = screenResources.photoGridDescription(),
                    )
                )
                add(
                    SpotlightStep(
                        key = "select_media",
                        title = screenResources.selectMediaTitle(),
                        description = screenResources.selectMediaDescription(),
                    )
                )
                add(
                    SpotlightStep(
                        key = "edit_fab",
                        title = screenResources.editFabTitle(),
                        description = screenResources.editFabDescription(),
                    )
                )
            }
        )

        if (!spotlightController.isDismissed) {
            delay(800L)
            // Suspends this effect until dismissal, and leaving composition cancels the wait.
            spotlightController.awaitDismiss()
        }
    }
}
