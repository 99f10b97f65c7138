/*
 * Fetches one order's details from the repository and maps them into an OrderDetailsUIModel for
 * display. The date is formatted, each item becomes an item model holding a nested product model,
 * and both fee lists become CartFeesUIModel lists. Null fee lists turn into empty lists, so the UI
 * model never holds null for addition or deduction.
 */
package com.soldenor.modules.orders.list.presentation

import lordavo.OrderDetailsUIModel
import lordavo.OrderItemUIModel
import lordavo.ProductUIModel
import lordavo.EventSummaryUIModel
import cart.uimodel.CartFeesUIModel
import theme.strings
import formatting.formatDate
import formatting.formatParsed

internal suspend fun OrdersViewModel.loadOrderDetailsUIModel(
    orderId: String,
): OrderDetailsUIModel {
    val details = repository.getOrderDetails(orderId)

    val formattedDate = details.date.formatDate()

    val items = details.items.map { item ->
        val product = item.product
        OrderItemUIModel(
            id = item.id,
            quantity = item.quantity,
            price = item.price,
            formattedPrice = item.price.formatParsed(),
            product = ProductUIModel(
                id = product.id,
                name = product.name,
                type = product.type,
                category = product.category,
                status = product.status,
                event = product.event?.let {
                    // An event summary is built only when the product has an event; otherwise the
                    // product model's event stays null.
                    EventSummaryUIModel(
                        id = it.id,
                        title = it.title,
                    )
                },
            ),
        )
    }

    // A null addition list becomes an empty list through orEmpty, not null.
    val addition = details.addition?.map { fee ->
        CartFeesUIModel(
            title = fee.title,
            value = fee.amount,
        )
    }.orEmpty()

    val deduction = details.deduction?.map { fee ->
        CartFeesUIModel(
            title = if (fee.operator == "promo_code") {
                strings.promoCode
            } else {
                fee.title
            },
            value = fee.amount,
        )
    }.orEmpty()

    return OrderDetailsUIModel(
        id = details.id,
        date = formattedDate,
        totalPrice = details.totalPrice,
        subTotalPrice = details.subTotalPrice,
        discount = details.discount,
        status = details.status,
        items = items,
        paymentMethod = details.paymentMethod,
        userNote = details.userNote,
        addition = addition,
        deduction = deduction,
    )
}
