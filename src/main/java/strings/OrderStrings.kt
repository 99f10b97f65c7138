package strings

import theme.LocalizedStrings

/**
 * The texts of the order screens (app.orders.dispatch), read from the app's text table where it
 * has them. Written from their callers.
 */
object OrderStrings {
    /** The orders list's title. */
    val ORDERS_LIST_TITLE: String get() = LocalizedStrings.strings.myOrders
    /** The title of the second orders screen, which lists the purchased tickets. */
    val ORDERS_EMPTY_TITLE: String get() = LocalizedStrings.strings.tickets
    val VIEW_DETAILS: String get() = LocalizedStrings.strings.viewDetails
    const val IQD = "IQD"
    const val NO_VALUE = "-"
    const val ORDER_NUMBER = "Order number"
}
