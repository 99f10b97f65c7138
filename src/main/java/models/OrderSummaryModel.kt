package models

/**
 * What the order summary header (app.orders.dispatch.OrderSummary) shows: the order's [name], its
 * value (zero or less shows as no value) and its number. Written from that caller.
 */
data class OrderSummaryModel(
    val name: String,
    val orderValue: Float,
    val orderNumber: String,
)
