/*
 * Suspends in a one-time effect until the spotlight controller reports dismissal, and leaving
 * composition cancels the wait.
 */
package com.obberex.albums.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.obberex.core.ui.components.spotlight.SpotlightController

@Composable
internal fun waitSpotlightDismiss(
    spotlightController: SpotlightController
) {
    LaunchedEffect(Unit) {
        spotlightController.awaitDismiss()
    }
}
