/*
 * On a successful submission, takes the submitted nursery's id, clears the view model's
 * application error, resets its data to false, and then hands the id to the success callback.
 */
package com.soldenor.modules.nurseryapplication.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.nurseryapplication.presentation.viewmodel.NurseryApplicationViewModel
import models.NurseryInfo

// -- Branch: handle new application submission success ----------------------

private fun observeApplicationSubmission(
    viewModel: NurseryApplicationViewModel,
    onSuccess: (String) -> Unit,
    uiState: MutableState<BaseUIModel<Boolean>>,
    submittedState: MutableState<BaseUIModel<NurseryInfo>>,
) {
    if (uiState.value.isSuccess()) {
        // The id comes from the separately held submitted state, because uiState only carries a
        // Boolean.
        val nurseryId = submittedState.value.data.id
        val applicationState = viewModel.applicationState
        applicationState.hideError()
        applicationState.assignData(false)
        onSuccess(nurseryId)
    }
}
