/*
 * Serializable fee line pairing a name with a float value, both required.
 */
package cart.uimodel

import kotlinx.serialization.Serializable

@Serializable
data class CartFeesUIModel(
    val name: String,
    val value: Float,
)
