/*
 * Loads discover tab data: communities first, then ratings after a 300 ms pause, fetching each
 * initial page only when its list is still empty.
 */
package com.soldenor.modules.home.guest.discover.herofirst

import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModelEnhanced
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import kotlinx.coroutines.delay

suspend fun loadDiscoverData(
    communityViewModel: CommunitiesViewModelEnhanced,
    ratingViewModel: RatingViewModel
) {
    if (communityViewModel.communities.data.isEmpty()) {
        communityViewModel.loadCommunities(LoadingType.INITIAL)
    }
    // Runs even when loadCommunities has just run.
    communityViewModel.refresh()
    delay(300)
    if (ratingViewModel.ratings.data.isEmpty()) {
        ratingViewModel.load(LoadingType.INITIAL)
    }
}
