/*
 * Payment result holding a URL; the no-argument constructor gives an empty URL.
 */
package app.cart

import kotlinx.serialization.Serializable

@Serializable
data class PayCartEntity(
    val paymentUrl: String
) {
    constructor() : this("")
}
