package app.ads

import kotlinx.serialization.Serializable

/**
 * An ad's aspect, as the backend sends it ({"width": 16, "height": 9}); both are required.
 */
@Serializable
data class AdDimension(
    val width: Int,
    val height: Int,
)
