/*
 * Copies a has-next-page flag into ordersNextPageTrigger, replacing its previous value.
 */
package com.soldenor.modules.orders.list.presentation

fun OrdersViewModel.forwardNextOrdersPage(value: Boolean) {
    ordersNextPageTrigger.value = value
}
