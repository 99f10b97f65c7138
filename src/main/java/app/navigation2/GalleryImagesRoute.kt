/*
 * Serializable navigation destination for an album's images; its only argument is the required
 * album string.
 */
package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.GalleryImages")
data class GalleryImagesRoute(
    val album: String
) : Screen() {
    override fun toString(): String = "GalleryImages(album=$album)"
}
