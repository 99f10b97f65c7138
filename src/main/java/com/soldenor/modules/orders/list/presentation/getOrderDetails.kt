/*
 * Starts a viewModelScope coroutine that builds one order's detail UI model and passes the loading
 * call to collectStateToObservableResource, which targets orderDetails.
 */
package com.soldenor.modules.orders.list.presentation

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.collectStateToObservableResource
import kotlinx.coroutines.launch

fun OrdersViewModel.getOrderDetails(orderId: String) {
    viewModelScope.launch {
        (suspend { loadOrderDetailsUIModel(orderId) }).collectStateToObservableResource(orderDetails)
    }
}
