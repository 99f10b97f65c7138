package app.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Image preview route of the child gallery graph (RouteBuilderLambda kind 0, shown by
 * ComposableRouteContent kind 1): [image] is an ImagePreviewParam as JSON. The serial name is the
 * one LazyInitializer gives it among the ChildAddingScreens routes.
 */
@Serializable
@SerialName("com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.ImagePreview")
data class ImagePreview(val image: String)
