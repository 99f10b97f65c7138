/*
 * Adapts a SpotlightController into a suspending function object, so a caller can await the
 * spotlight's dismissal by invoking it.
 */
package com.obberex.albums.presentation.view

import com.obberex.core.ui.components.spotlight.SpotlightController
import Sl.A_2

/** Suspends until the spotlight is dismissed. */
internal class AlbumsListScreenContentSpotlightDismiss(
    private val spotlight: SpotlightController
) {
    suspend operator fun invoke(scope: A_2) {
        spotlight.awaitDismissal()
    }
}
