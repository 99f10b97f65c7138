/*
 * Holds orders, user tickets and one order's details as UI state, fetching each through the
 * repository in viewModelScope. Both lists load the same way: a direct call fetches the first page
 * only on refresh while the list is empty, and later pages come from the trigger flows, which
 * fetch only while the repository reports another page. Each result goes to its state through
 * showData along with the refresh flag.
 */
package com.soldenor.modules.orders.list.presentation

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.orders.list.data.OrderRepositoryImpl
import com.soldenor.modules.orders.list.data.model.OrderStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.orders.domain.OrderSummary
import app.orders.domain.Ticket
import lordavo.OrderDetailsUIModel

class OrdersViewModel(val repository: OrderRepositoryImpl): BaseViewModel() {
    val orders = MutableListState<OrderSummary>(arrayListOf())
    val userTickets = MutableListState<Ticket>(arrayListOf())
    val orderDetails = MutableState<OrderDetailsUIModel>(
        OrderDetailsUIModel(
            "",
            "",
            "",
            "",
            null,
            OrderStatus.PENDING,
            emptyList<Any>(),
            "",
            null,
            null,
            null
        )
    )

    /**
     * Setting a trigger to true asks for the next page; a StateFlow skips a value equal to its
     * current one, so it must drop back to false before another true fires again.
     */
    val ordersNextPageTrigger = MutableStateFlow(false)
    val ticketsNextPageTrigger = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // page = 1 only gets past the first-page guard in getOrders; the repository chooses
            // the actual page from its own counter.
            ordersNextPageTrigger.collect { loadNext ->
                if (loadNext && repository.hasNextOrdersPage.value) getOrders(forceRefresh = false, page = 1)
            }
        }
        viewModelScope.launch {
            ticketsNextPageTrigger.collect { loadNext ->
                if (loadNext && repository.hasNextTicketsPage.value) getUserTickets(forceRefresh = false, page = 1)
            }
        }
    }

    /**
     * page is just a flag here: 0 marks a first-page request. For example, getOrders() on an empty
     * list loads page 1, but the same call once orders hold data returns at once.
     */
    fun getOrders(forceRefresh: Boolean = true, page: Int = 0) {
        // The first page is loaded only on refresh while the list is still empty
        if (page == 0 && (!forceRefresh || orders.data.isNotEmpty())) return
        viewModelScope.launch {
            val result = repository.getOrders(forceRefresh)
            orders.showData(result, forceRefresh)
        }
    }

    fun getUserTickets(forceRefresh: Boolean = true, page: Int = 0) {
        // The first page is loaded only on refresh while the list is still empty
        if (page == 0 && (!forceRefresh || userTickets.data.isNotEmpty())) return
        viewModelScope.launch {
            val result = repository.getUserTickets(forceRefresh)
            userTickets.showData(result, forceRefresh)
        }
    }

    fun loadOrderDetails(id: String) {
        viewModelScope.launch {
            val details = repository.getOrderDetails(id)
            orderDetails.showData(OrderDetailsUIModel(
                details.id,
                details.date,
                details.totalPrice,
                details.subTotalPrice,
                details.discount,
                details.status,
                details.items,
                details.paymentMethod,
                details.userNote,
                details.addition,
                details.deduction
            ))
        }
    }
}
