/*
 * Screen subtype holding one nullable string, encoded through AddEditPostSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = AddEditPostSerializer::class)
data class AddEditPost(
    val param: String?,
) : Screen()
