package resources

import org.jetbrains.compose.resources.DrawableResource

/** The small status images screens show by state: the loading image and the error image. */
object ImageResources {
    val loading: Lazy<DrawableResource> = lazy { Res.drawable.loading }
    val error: Lazy<DrawableResource> = lazy { Res.drawable.errorImage }
}
