/*
 * Calls the user subscription endpoints through an injected Ktor client and deserializes each
 * reply with body() into typed list or single-item response wrappers. The paths are relative, so
 * they resolve against the client's configured base URL.
 */
package com.soldenor.modules.orders.list.data

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.base.data.model.SoldeNorResponse
import order.model.OrderDetailsResponse
import order.model.OrderResponse
import order.model.TicketPurchaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class OrderDS(private val client: HttpClient) {
    suspend fun getUserTickets(
        page: Int,
        size: Int
    ): SoldeNorListResponse<TicketPurchaseResponse> = client.get("api/user/subscriptions/purchased-tickets") {
        // Paging goes out as query parameters, e.g. page 0 and size 20 give ?page=0&size=20.
        parameter("page", page)
        parameter("size", size)
    }.body()

    suspend fun getOrders(
        page: Int,
        size: Int
    ): SoldeNorListResponse<OrderResponse> = client.get("api/user/subscriptions") {
        parameter("page", page)
        parameter("size", size)
    }.body()

    /**
     * The id becomes the last path segment, e.g. id 42 requests api/user/subscriptions/42.
     */
    suspend fun getOrderDetails(id: String): SoldeNorResponse<OrderDetailsResponse> =
        client.get("api/user/subscriptions/$id").body()
}
