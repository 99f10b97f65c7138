/*
 * Holds the rating form's values and the thank-you overlay flag.
 */
package com.soldenor.modules.rating.presentation

import com.soldenor.modules.rating.presentation.param.RatingParam

data class RatingUIModel(
    val param: RatingParam,
    val showSuccessView: Boolean = false,
)
