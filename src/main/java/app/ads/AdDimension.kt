package app.ads

import kotlinx.serialization.Serializable

/**
 * An ad's aspect, as the backend sends it ({"width": 16, "height": 9}); both are required.
 * Kotlin copy of AdDimension.java (its plugin serializer missing), which stays out.
 */
@Serializable
data class AdDimension(
    val width: Int,
    val height: Int,
)
