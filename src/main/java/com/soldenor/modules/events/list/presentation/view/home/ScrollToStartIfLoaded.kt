/*
 * Scrolls a lazy list back to its first item, but only once the list's UI state holds data.
 */
package com.soldenor.modules.events.list.presentation.view.home

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import com.obberex.base.ui.state.BaseListUIModel

private suspend fun scrollToStartIfLoaded(listState: LazyListState, uiState: MutableState<BaseListUIModel<*>>) {
    // With no data there is no first item to scroll to, so the list is left where it is.
    if (uiState.value.data.isNotEmpty()) {
        listState.scrollToItem(0)
    }
}
