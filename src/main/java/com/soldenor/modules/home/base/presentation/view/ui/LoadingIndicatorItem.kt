/*
 * Shows a spinner item at the end of the communities list while more communities are loading.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import theme.AppColors

@Composable
internal fun LazyItemScope.LoadingIndicatorItem(
    startLoadingState: State<Boolean>,
    communitiesState: State<BaseListUIModel<CommunityUI>>,
) {
    // Both conditions must hold; for example, loading true with startLoadingState false draws
    // nothing here, and the toolbar shows the spinner instead.
    if (startLoadingState.value && communitiesState.value.loading)
        CircularProgressIndicator(
            modifier = Modifier.padding(20.dp),
            color = AppColors.accentColor,
            strokeWidth = 3.dp
        )
}
