/*
 * Error callback that passes each received CustomException to the view model's timeline state for
 * display.
 */
package com.soldenor.modules.summary.presentation.viewmodel

import com.obberex.base.data.CustomException

internal class SummaryErrorHandler(
    private val viewModel: SummaryViewModel,
) : (CustomException) -> Unit {

    override fun invoke(exception: CustomException) {
        viewModel.timelineState.showError(exception)
    }
}
