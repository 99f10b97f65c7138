/*
 * Screen subtype holding one required, non-null string, encoded through ImagePreviewSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = ImagePreviewSerializer::class)
data class ImagePreview(
    val param: String,
) : Screen()
