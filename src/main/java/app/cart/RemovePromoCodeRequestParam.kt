/*
 * Request to detach a promo code from a subscription, identified by subscription_id and
 * promo_code_id, both of which are required.
 */
package app.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = RemovePromoCodeRequestParamSerializer::class)
data class RemovePromoCodeRequestParam(
    @SerialName("subscription_id")
    val subscriptionID: String,
    @SerialName("promo_code_id")
    val promoCodeID: String
)
