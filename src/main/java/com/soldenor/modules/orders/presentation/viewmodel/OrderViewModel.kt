package com.soldenor.modules.orders.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.orders.domain.OrderDetailsEntity
import com.obberex.base.ui.state.MutableState
import com.obberex.core.extensions.runWithState
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.orders.list.data.OrderRepositoryImpl
import kotlinx.coroutines.launch

/**
 * One order of the user, as the reservation success screen, an order's details and the event
 * sheet's expanded order load it (their LaunchedEffect bodies call [loadOrder] with the order's
 * id). Written from those callers: the order (GET api/user/subscriptions/{id}, through the orders
 * repository) goes into [order], null until loaded.
 */
class OrderViewModel(private val repository: OrderRepositoryImpl) : BaseViewModel() {
    val order = MutableState<OrderDetailsEntity?>(null)

    fun loadOrder(orderId: String) {
        viewModelScope.launch {
            runWithState({ repository.getOrderDetails(orderId) }, order)
        }
    }
}
