package com.soldenor.modules.orders.list.data.model

import kotlinx.serialization.Serializable

/**
 * Status of an order (a user subscription), as the api sends it in "status". Written from its
 * callers: the repositories match [value] against the wire string and fall back to CONFIRMED; the
 * serializers build an EnumSerializer from values() under this class's name.
 */
@Serializable
enum class OrderStatus(val value: String) {
    PENDING("pending"),
    CONFIRMED("confirmed"),
    PAID("paid"),
    CANCELLED("cancelled"),
}
