package com.obberex.albums.presentation.view

import Sl.A_2
import U0.W_2
import com.soldenor.core.contract.DefaultOnboardingContract
import onboarding.OnboardingContract

/**
 * Makes the content visible while the stored visit count is below 3,
 * then increments that count.
 */
internal class AlbumsListScreenContentVisibilityEffect(
    private val contract: OnboardingContract?,
    private val key: String,
    private val visibleState: W_2<Boolean>
) {
    suspend operator fun invoke(scope: A_2) {
        val store = contract as DefaultOnboardingContract
        // The count is read before it is incremented, so visits 0, 1 and 2 show the content and
        // the fourth visit onward does not.
        visibleState.value = store.store.getVisitCount(key) < 3
        store.store.incrementVisitCount(key)
    }
}
