/*
 * Builds the detail model for one order with the mapper in scope, which supplies the status text,
 * date text and range. Each status entry becomes one step, and the paid and cancelled times are
 * read from those same entries.
 */
package com.soldenor.modules.orders.presentation.viewmodel

import com.soldenor.modules.orders.domain.OrderStatus
import com.soldenor.modules.orders.presentation.model.OrderDetails
import com.soldenor.modules.orders.presentation.model.OrderDetailsItem
import com.soldenor.modules.orders.presentation.model.OrderDetailsStatusStep

/**
 * Fetches a single order and maps it to the details shown in the UI.
 */
internal suspend fun OrderDetailsViewModel.loadOrderDetails(orderId: String): OrderDetails {
    // Nothing here catches errors, so any exception from this suspending call passes straight to
    // the caller.
    val entity = repository.fetchOrder(orderId)
    return with(mapper) {
        // paidAt and cancelledAt stay null when no entry has that status or its date is null. If a
        // status repeats, only the first entry counts.
        OrderDetails(
            title = entity.title,
            type = entity.type,
            status = entity.status,
            statusText = statusText(entity.status),
            payment = entity.payment,
            dateText = dateText(entity),
            range = range(entity),
            items = entity.items.map { OrderDetailsItem(it.id, it.name, it.description, it.imageUrl) },
            statusSteps = entity.statuses.map { OrderDetailsStatusStep(it.status, statusText(it.status), it.note, it.date.value.orEmpty()) },
            subtitle = entity.subtitle,
            note = entity.note,
            paidAt = entity.statuses.firstOrNull { it.status == OrderStatus.PAID }?.date?.value,
            cancelledAt = entity.statuses.firstOrNull { it.status == OrderStatus.CANCELLED }?.date?.value,
            quantity = entity.quantity,
            address = entity.address,
            extra = entity.extra,
        )
    }
}
