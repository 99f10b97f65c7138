/*
 * Hands a nursery's id to the rating view model to begin review loading.
 */
package com.soldenor.modules.nursery.presentation

import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import model.NurseryInfo

/** Loads initial reviews for the nursery. */
fun loadInitial(viewModel: RatingViewModel, nursery: NurseryInfo) {
    // INITIAL separates this request from the LOAD_MORE calls made in loadMore.
    viewModel.loadReviews(nursery.id, LoadingType.INITIAL)
}
