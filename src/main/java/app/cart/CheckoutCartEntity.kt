/*
 * Declares a serializable cart record whose properties map to snake_case keys through @SerialName.
 * Every property has a default, and CheckoutCartEntitySerializer repeats those defaults when a key
 * is missing from the input.
 */
package app.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The with argument sends all encoding and decoding through CheckoutCartEntitySerializer, which
 * hard-codes these same default literals, so a changed default here must be changed there too.
 */
@Serializable(with = CheckoutCartEntitySerializer::class)
data class CheckoutCartEntity(@SerialName("user_id") val userID: String = "", @SerialName(
    "cart_id"
) val cartID: String = "", @SerialName("total") val total: Double = 0.00, @SerialName(
    "discount"
) val discount: Double? = null, @SerialName("sub_total") val subTotal: Double = 0.00, @SerialName(
    "status"
) val status: String? = "", @SerialName("payment_method") val paymentMethod: String? = "payment-card", @SerialName(
    "note"
) val note: String? = "", @SerialName("id") val id: String = "", @SerialName("addition") val addition: List<CartFees>? = null, @SerialName(
    "deduction"
) val deduction: List<CartFees>? = null, @SerialName("promo_code") val promoCode: String? = null, @SerialName("promo_id") val promoCodeID: String? = null)
