package app.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * Route of the child gallery graph RouteBuilderLambda kind 0 registers: Kotlin copy of
 * ChildImagesView.java (which stays out with ScreenView.java); the serial name is the one
 * LazyInitializer gave it.
 */

@Serializable
@SerialName("com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.ChildImagesView")
data object ChildImagesView {
    override fun toString(): String = "ChildImagesView"
}

/** Kotlin copy of StudentSelectionView.java (which stays out): the child gallery graph's start. */
@Serializable
@SerialName("com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.StudentSelectionView")
data object StudentSelectionView {
    override fun toString(): String = "StudentSelectionView"
}

/** Kotlin copy of AddImagesView.java (which stays out): adding images for the chosen children. */
@Serializable
@SerialName("com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.AddImagesView")
data object AddImagesView {
    override fun toString(): String = "AddImagesView"
}

/** One image of the child gallery shown full screen; [image] is an ImagePreviewParam as JSON. */
@Serializable
@SerialName("com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.ImagePreview")
data class ImagePreview(val image: String)

/*
 * The names RouteBuilderLambda (kind 0, the child gallery graph) registers these routes under:
 * the class and student picker, the adding of images, and the full-screen image
 * (ComposableRouteContent 1 reads ImagePreview's image).
 */
typealias GalleryView = StudentSelectionView
typealias GalleryDestination = AddImagesView
typealias PhotoRoute = ImagePreview
