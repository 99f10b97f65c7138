/*
 * Models an order summary; every field is a required wire key, and discount may be null but must
 * still be present, as OrderResponseSerializer enforces.
 */
package order.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = OrderResponseSerializer::class)
data class OrderResponse(
    @SerialName("order_id") val id: String,
    @SerialName("number_of_items") val numberOfItems: Int,
    @SerialName("total_price") val totalPrice: String,
    val discount: Float?,
    @SerialName("payment_method") val paymentMethod: String,
    val date: String,
    val status: String,
) {
    companion object
}
