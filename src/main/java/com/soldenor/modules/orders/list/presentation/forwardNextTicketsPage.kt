/*
 * Copies a has-next-page flag into ticketsNextPageTrigger, replacing its previous value.
 */
package com.soldenor.modules.orders.list.presentation

fun OrdersViewModel.forwardNextTicketsPage(value: Boolean) {
    ticketsNextPageTrigger.value = value
}
