/*
 * Serializable navigation destination that carries one required gallery string and has no custom
 * serial name.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable
data class GalleryRoute(
    val gallery: String,
) : Screen() {
    override fun toString(): String = "Gallery(gallery=$gallery)"
}
