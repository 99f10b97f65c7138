/*
 * Order details destination whose orderID is required because it has no default.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsScreen(
    val orderID : String
) : Screen()
