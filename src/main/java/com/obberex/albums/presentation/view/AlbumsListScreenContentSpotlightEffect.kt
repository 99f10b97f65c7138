/*
 * Drives a one-step album list spotlight from a coroutine: the onboarding store decides whether
 * the key's spotlight record is reset, then the step is shown and the caller stays suspended until
 * it is dismissed.
 */
package com.obberex.albums.presentation.view

import Sl.A_2
import com.obberex.core.ui.components.spotlight.SpotlightController
import com.soldenor.core.contract.DefaultOnboardingContract
import common.ListFactory
import common.SpotlightKeys
import guide.SpotlightStep
import kotlinx.coroutines.delay
import onboarding.OnboardingContract
import strings.SpotlightStrings

/**
 * Shows the album list spotlight step and, unless it is already dismissed,
 * waits 800 ms before suspending until the spotlight is dismissed.
 */
internal class AlbumsListScreenContentSpotlightEffect(
    private val contract: OnboardingContract?,
    private val key: String,
    private val spotlight: SpotlightController,
    private val state: SpotlightStrings
) {
    suspend operator fun invoke(scope: A_2) {
        // Precondition: contract must be a non-null DefaultOnboardingContract, or this cast
        // throws.
        val gateStore = contract as DefaultOnboardingContract
        if (gateStore.store.shouldResetSpotlight(key)) {
            SpotlightController.shownKeys
            SpotlightKeys.reset(key)
        }

        spotlight.show(ListFactory.listOf(SpotlightStep("album_list", state.title(), state.description())))
        // Checked right after show, so an early dismissal returns before any delay.
        if (spotlight.isDismissed()) return
        delay(800)
        spotlight.awaitDismissal()
    }
}
