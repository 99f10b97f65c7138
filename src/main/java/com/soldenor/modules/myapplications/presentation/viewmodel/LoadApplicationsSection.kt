/*
 * Runs fetchApplications through executeForListState, passing the view model's applicationsState
 * as the store, readableMessage to map errors and the caller's loadingType.
 */
package com.soldenor.modules.myapplications.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.executeForListState

private suspend fun loadApplicationsSection(
    viewModel: MyApplicationsViewModel,
    loadingType: LoadingType,
) {
    executeForListState(
        apiCall = { fetchApplications(viewModel) },
        stateStore = viewModel.applicationsState,
        errorMapper = viewModel::readableMessage,
        loadingType = loadingType,
    )
}
