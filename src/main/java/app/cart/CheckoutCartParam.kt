/*
 * Declares a serializable value with a required cart_id and an optional note, handled by
 * CheckoutCartParamSerializer.
 */
package app.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = CheckoutCartParamSerializer::class)
data class CheckoutCartParam(@SerialName("cart_id") val cartID: String, @SerialName(
    "note"
) val note: String? = null)
