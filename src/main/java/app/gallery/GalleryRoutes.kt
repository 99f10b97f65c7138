package app.gallery

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.images.preview.ImagePreviewParam
import app.navigation2.AddGallery
import app.navigation2.GalleryRoute
import app.navigation2.ImagePreview
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.view.GalleryScreenActivity
import com.soldenor.modules.gallery.presentation.view.fragment.AddGalleryScreenActivity
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject

/**
 * A home's album destinations: an album's photos (GalleryRoute, from the Photos tab; a teacher
 * can edit the album from its bar) and the new album screen (AddGallery, from the teacher's add
 * sheet). Each screen navigates on through [navigate]; [back] leaves it.
 */
fun NavGraphBuilder.galleryRoutes(navigate: (Any) -> Unit, back: () -> Unit) {
    val preview: (ImagePreviewParam) -> Unit = { navigate(ImagePreview(Json.encodeToString(ImagePreviewParam.serializer(), it))) }
    composable<GalleryRoute> { entry ->
        val album = Json.decodeFromString(GalleryUIModel.serializer(), entry.toRoute<GalleryRoute>().gallery)
        GalleryScreenActivity(album, koinInject<AppSharedRepository>(), {}, preview, back)
    }
    composable<AddGallery> { entry ->
        val album = entry.toRoute<AddGallery>().gallery?.let { Json.decodeFromString(GalleryUIModel.serializer(), it) }
        AddGalleryScreenActivity(album, back, preview)
    }
}
