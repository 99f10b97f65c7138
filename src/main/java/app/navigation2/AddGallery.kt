/*
 * Screen subtype holding one nullable gallery string, encoded through AddGallerySerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = AddGallerySerializer::class)
data class AddGallery(
    val gallery: String?,
) : Screen()
