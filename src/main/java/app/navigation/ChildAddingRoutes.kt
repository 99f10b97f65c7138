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
