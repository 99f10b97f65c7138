/*
 * Fetches order summaries and maps each one into an OrderSummaryUIModel with a formatted date,
 * price and amount, plus a time label. The label is built by hand from the date, parsed in the
 * system's default time zone, and is prefixed with orderPrefix.
 */
package com.soldenor.modules.orders.list.presentation

import lordavo.OrderSummaryUIModel
import theme.strings
import formatting.formatDate
import formatting.formatFloat
import formatting.formatParsed
import formatting.parseDateTime
import kotlinx.datetime.TimeZone

internal suspend fun OrdersViewModel.loadOrderSummaries(
    forceRefresh: Boolean,
): List<OrderSummaryUIModel> {
    val summaries = repository.getOrders(forceRefresh)

    return summaries.map { summary ->

        val formattedDate = summary.date.formatDate()
        val formattedPrice = summary.price.formatParsed()
        // A null amount or a zero amount both become null rather than a formatted zero.
        val formattedAmount = summary.amount?.takeIf { it != 0f }?.formatFloat()

        val localDate =
            summary.date.parseDateTime(TimeZone.currentSystemDefault())

        // e.g. "MARCH 5, 2024 14:7"
        val timeString = buildString {
            // The month is written as its enum constant name, so it is upper-case English whatever
            // the locale.
            append(localDate.date.month.name)
            append(" ")
            append(localDate.date.dayOfMonth)
            append(", ")
            append(localDate.date.year)
            append(" ")
            // The hour and minute are appended as plain integers with no zero padding.
            append(localDate.time.hour)
            append(":")
            append(localDate.time.minute)
        }

        OrderSummaryUIModel(
            id = summary.id,
            date = formattedDate,
            price = formattedPrice,
            status = summary.status,
            amount = formattedAmount,
            time = "${strings.orderPrefix} $timeString",
        )
    }
}
