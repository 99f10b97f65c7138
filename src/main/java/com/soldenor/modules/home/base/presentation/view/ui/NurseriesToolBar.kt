/*
 * Builds the nurseries toolbar from the communities list state: it decides when to show a spinner,
 * where an error appears, and what retry does through the view model.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithErrors
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel

@Composable
internal fun LazyItemScope.NurseriesToolBar(
    communitiesState: State<BaseListUIModel<CommunityUI>>,
    loadingState: State<Boolean>,
    startLoadingState: State<Boolean>,
    viewModel: CommunitiesViewModel,
) {
    // The spinner shows while loading if loadingState is set or startLoadingState is not. For
    // example, loading true, loadingState false and startLoadingState true gives false, and the
    // list-end spinner shows instead. An error goes to errorMessage while no data exists and to
    // error once rows exist, so at most one of them is non-null.
    SoldeNorToolBarWithErrors(
        modifier = Modifier,
        isLoading = communitiesState.value.loading && loadingState.value || communitiesState.value.loading && !startLoadingState.value,
        errorMessage = if (communitiesState.value.data.isEmpty()) communitiesState.value.error else null,
        error = if (communitiesState.value.data.isNotEmpty()) communitiesState.value.error else null,
        toolbarTitle = {
            Text(text = stringResource(id = com.soldenor.R.string.nurseries))
        },
        onRetry = {
            if (communitiesState.value.data.isEmpty()) {
                // With nothing loaded, retry reloads from scratch using reset and an empty
                // lastDataId. With data present, it only hides the error and makes no new request.
                viewModel.requestCommunities(reset = true, lastDataId = "")
            } else viewModel.getCommunities().hideError()
        },
    )
}
