/*
 * Requests more communities, with false as the first loadCommunities argument, only when both
 * states are true; both values are logged first.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.runtime.State
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import tr.a_2

private suspend fun CommunitiesViewModel.onScrollToEnd(
    isScrollToEnd: State<Boolean>,
    hasNextState: State<Boolean>
) {
    if (isScrollToEnd.value && hasNextState.value) {
        a_2.a.a("AppDebug: isScrollToEnd ${isScrollToEnd.value} hasNext = ${hasNextState.value}")
        loadCommunities(false, "")
    }
}
