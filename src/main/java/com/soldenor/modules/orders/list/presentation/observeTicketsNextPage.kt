/*
 * Starts a viewModelScope coroutine that collects the tickets next-page flag on the IO dispatcher;
 * collection stops when the view model's scope is cancelled.
 */
package com.soldenor.modules.orders.list.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun OrdersViewModel.observeTicketsNextPage() {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            observeNextTicketsPageFlow()
        }
    }
}
