package com.soldenor.modules.events.list.presentation.view.home

import U0.W_2
import androidx.compose.foundation.lazy.LazyListState
import com.obberex.base.ui.state.BaseListUIModel

private suspend fun scrollToStartIfLoaded(listState: LazyListState, uiState: W_2<BaseListUIModel<*>>) {
    // Scrolls only when the list has items, so an empty list stays untouched.
    if (uiState.value.data.isNotEmpty()) {
        listState.scrollToItem(0)
    }
}
