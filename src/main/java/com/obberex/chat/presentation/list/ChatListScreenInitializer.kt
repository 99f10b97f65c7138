/*
 * Launches initializeAsync on the IO dispatcher once per view model, and requests a
 * REFRESH_WITH_CLEAR load on every call.
 */
package com.obberex.chat.presentation.list

import androidx.lifecycle.viewModelScope
import com.obberex.core.extensions.LoadingType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun initializeChatListScreen(viewModel: ChatListViewModel) {
    if (!viewModel.isInitialized) {
        // Set before launching, so repeat calls skip the launch even while initialization is still
        // running.
        viewModel.isInitialized = true
        viewModel.viewModelScope.launch(Dispatchers.IO) { initializeAsync(viewModel) }
    }
    viewModel.updateLoading(LoadingType.REFRESH_WITH_CLEAR)
}
