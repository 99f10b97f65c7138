package com.soldenor.modules.orders.list.data

import com.soldenor.modules.orders.list.data.model.OrderStatus
import kotlinx.coroutines.flow.MutableStateFlow
import app.orders.domain.EventSummaryEntity
import app.orders.domain.OrderDetailItem
import app.orders.domain.OrderDetailsEntity
import app.orders.domain.OrderSummary
import app.orders.domain.Product
import app.orders.domain.Ticket
import app.orders.domain.TicketItem

/**
 * Maps order and ticket responses from api into domain models and tracks paging. page is the last
 * orders page requested, and ticketsPage is the last tickets page requested.
 */
class OrderRepositoryImpl(val api: OrderDS) {
    val hasNextOrdersPage = MutableStateFlow(false)
    var page = 0
    val hasNextTicketsPage = MutableStateFlow(false)
    private var ticketsPage = 0

    suspend fun getOrderDetails(id: String) = with(
        api.getOrderDetails(id).data
    ){
        // An unknown or missing status value falls back to CONFIRMED instead of failing.
        OrderDetailsEntity(
            id = this.id,
            date = date,
            subTotalPrice = subTotal,
            totalPrice = totalPrice,
            status = OrderStatus.entries.firstOrNull { orderStatus -> orderStatus.value == status } ?: OrderStatus.CONFIRMED,
            discount = discount?.toString(),
            items = items.map {
                with(it){
                    OrderDetailItem(
                        it.id,
                        it.quantity,
                        it.price,
                        it.ticket.run {
                            // Inside run, this.id is the ticket's id, not the item's id from the
                            // enclosing with.
                            Product(
                                id = this.id,
                                title = title,
                                description = description,
                                price = price,
                                quantity = quantity,
                                event = event?.run {
                                    // The event is optional, and a null event leaves the product's
                                    // event null.
                                    EventSummaryEntity(
                                        id = this.id,
                                        title = title
                                    )
                                }
                            )
                        }
                    )
                }
            },
            paymentMethod = paymentMethod,
            userNote = userNote,
            addition = addition,
            deduction = deduction
        )
    }

    suspend fun getOrders(isRefresh: Boolean): List<OrderSummary> {
        // A refresh resets the counter so the pre-increment below asks for page 1; a failed request
        // gives the page back, so the next load asks for it again.
        if (isRefresh) page = 0
        // Pages hold 20 items each
        val response = runCatching { api.getOrders(++page, 20) }.onFailure { page-- }.getOrThrow()
        // More pages remain while the items served so far fall short of the total. With 55 orders,
        // page 2 gives 40 < 55 (true) and page 3 gives 60 < 55 (false).
        hasNextOrdersPage.emit(response.currentPage * 20 < response.total)
        return response.data.map {
            OrderSummary(
                it.id,
                it.date,
                it.totalPrice,
                it.discount,
                it.paymentMethod,
                OrderStatus.entries.firstOrNull { status -> status.value == it.status } ?: OrderStatus.CONFIRMED
            )
        }
    }

    suspend fun getUserTickets(isRefresh: Boolean): List<Ticket>{
        // A refresh resets the tickets counter so the pre-increment below asks for page 1; a failed
        // request gives the page back, so the next load asks for it again.
        if (isRefresh) ticketsPage = 0
        val response = runCatching { api.getUserTickets(++ticketsPage, 20) }.onFailure { ticketsPage-- }.getOrThrow()
        // Same rule as for orders, based on the page the server reports back.
        hasNextTicketsPage.emit(response.currentPage * 20 < response.total)
        // Money fields arrive as strings, and any that fail to parse become 0.0 instead of
        // throwing.
        return response.data.map {
            Ticket(
                it.id,
                it.subTotal.toDoubleOrNull() ?: 0.0,
                it.discount.toDoubleOrNull() ?: 0.0,
                it.total.toDoubleOrNull() ?: 0.0,
                it.totalTickets,
                it.totalReserved.toDoubleOrNull() ?: 0.0,
                it.totalRevenue.toDoubleOrNull() ?: 0.0,
                it.userId,
                it.createdAt,
                it.updatedAt,
                it.tickets.map { ticket ->
                    TicketItem(
                        ticket.id,
                        ticket.eventId,
                        ticket.title,
                        ticket.description,
                        ticket.price,
                        ticket.quantity,
                        ticket.amount.toDoubleOrNull() ?: 0.0,
                        ticket.createdAt,
                        ticket.updatedAt
                    )
                }
            )
        }
    }
}
