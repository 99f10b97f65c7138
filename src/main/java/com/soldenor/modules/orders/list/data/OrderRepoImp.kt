/*
 * Holds an OrderDS and exposes the same three lookups with the same return types. The two list
 * lookups take a forceRefresh flag instead of page and size, and the details lookup keeps the id
 * argument.
 */
package com.soldenor.modules.orders.list.data

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.base.data.model.SoldeNorResponse
import order.model.OrderDetailsResponse
import order.model.OrderResponse
import order.model.TicketPurchaseResponse

class OrderRepoImp(private val api: OrderDS) {
    suspend fun getUserTickets(forceRefresh: Boolean): SoldeNorListResponse<TicketPurchaseResponse> {
        TODO()
    }
    suspend fun getOrders(forceRefresh: Boolean): SoldeNorListResponse<OrderResponse> {
        TODO()
    }

    suspend fun getOrderDetails(id: String): SoldeNorResponse<OrderDetailsResponse> {
        TODO()
    }
}
