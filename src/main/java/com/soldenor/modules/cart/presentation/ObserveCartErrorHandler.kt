package com.soldenor.modules.cart.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Restarts observing the cart after the flow has failed.
internal suspend fun CartViewModel.observeCartErrorHandler(
    it: Throwable,
    collector: FlowCollector<*>?,
) {
    // Starts a fresh collection in viewModelScope instead of resuming the failed one.
    viewModelScope.launch {
        observeCartAction()
    }
}
