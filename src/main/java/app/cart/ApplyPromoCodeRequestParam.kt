/*
 * Request body naming a promo code and the subscription it applies to; its serializer requires
 * both keys.
 */
package app.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ApplyPromoCodeRequestParamSerializer::class)
data class ApplyPromoCodeRequestParam(
    @SerialName("promo_code")
    val promoCode: String,
    @SerialName("subscription_id")
    val subscriptionID: String
)
