/*
 * Payment request naming only the subscription, sent under the key subscription_id.
 */
package app.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PayCartParamSerializer::class)
data class PayCartParam(
    @SerialName("subscription_id")
    val subscriptionID: String
)
