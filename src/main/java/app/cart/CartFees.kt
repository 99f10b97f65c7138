package app.cart

import kotlinx.serialization.Serializable

/**
 * An addition or deduction line of a checked-out cart or an order (fees, promo code discounts).
 * Written from CartFeesSerializer, which fixes its fields and wire keys.
 */
@Serializable(with = CartFeesSerializer::class)
data class CartFees(
    val title: String,
    val type: String,
    val operator: String,
    val amount: Float,
    val promoCodeId: String? = null,
)
