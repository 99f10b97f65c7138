/*
 * Fetches one page using the view model's current orderType, query and sortKey, and maps each
 * entity with itemMapper in scope. The image comes from the payment's account or profile. The date
 * of the last status entry is passed along, or null when there are no entries.
 */
package com.soldenor.modules.orders.presentation.viewmodel

import com.soldenor.modules.orders.data.AccountPayment
import com.soldenor.modules.orders.data.NoPayment
import com.soldenor.modules.orders.data.ProfilePayment
import com.soldenor.modules.orders.presentation.model.OrderListItem

// Fetches one page of orders and maps each entity to a list item.
internal suspend fun OrdersViewModel.loadPage(page: Int): List<OrderListItem> =
    repository
        .fetchOrders(orderType, query, page, sortKey)
        .map { entity ->
            with(itemMapper) {
                // A blank image is treated as missing.
                val imageUrl = when (val payment = entity.payment) {
                    is AccountPayment -> payment.account.imageUrl?.takeUnless { it.isBlank() }
                    is ProfilePayment -> payment.profile.imageUrl?.takeUnless { it.isBlank() }
                    // An order without a payment gets no image.
                    NoPayment -> null
                }
                // The arguments are positional, so their order must match the OrderListItem
                // constructor.
                OrderListItem(
                    entity.title,
                    entity.type,
                    entity.status,
                    statusText(entity.status),
                    dateText(entity),
                    imageUrl,
                    range(entity),
                    entity.note,
                    entity.statuses.lastOrNull()?.date?.value,
                    entity.quantity,
                )
            }
        }
