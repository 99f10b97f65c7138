package com.obberex.albums.presentation.view

import Sl.A_2
import com.soldenor.core.contract.DefaultOnboardingContract
import onboarding.OnboardingContract

/** Marks the given key as dismissed in the onboarding store. */
internal class AlbumsListScreenContentLoadingEffect(
    private val contract: OnboardingContract?,
    private val key: String
) {
    /**
     * Throws if contract is null or not a DefaultOnboardingContract.
     */
    suspend operator fun invoke(scope: A_2) {
        (contract as DefaultOnboardingContract).store.markDismissed(key)
    }
}
