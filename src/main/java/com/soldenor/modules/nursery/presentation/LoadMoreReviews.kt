/*
 * Requests a further batch of a nursery's reviews, gated by a Compose state flag.
 */
package com.soldenor.modules.nursery.presentation

import androidx.compose.runtime.State
import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import model.NurseryInfo

/** Loads additional reviews if available. */
fun loadMore(viewModel: RatingViewModel, nursery: NurseryInfo, canLoadMore: State<Boolean>) {
    // The flag is read at call time, and when it is false the view model is never reached.
    if (canLoadMore.value) viewModel.loadReviews(nursery.id, LoadingType.LOAD_MORE)
}
