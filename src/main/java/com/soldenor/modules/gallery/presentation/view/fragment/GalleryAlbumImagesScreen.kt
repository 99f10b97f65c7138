package com.soldenor.modules.gallery.presentation.view.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.gallery.presentation.view.custom.GalleryViewCompose
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import org.koin.compose.koinInject

/**
 * The album screen of GalleryMainContent: the photos of album [galleryId] in a grid, loaded through
 * GalleryViewModel. A tap opens the album's photos in the viewer at that photo; pulling the grid
 * reloads the album. A teacher's long press marks a photo (the selection the album's actions use).
 * [openPhoneGallery] (adding photos from the device) has no action on this screen yet.
 */
@Composable
fun GalleryImagesScreen(
    galleryId: String,
    isTeacher: Boolean,
    onImagesView: (ImagePreviewParam) -> Unit,
    openPhoneGallery: () -> Unit,
) {
    val viewModel: GalleryViewModel = koinInject()
    val state by viewModel.images.uiModel.collectAsState()
    LaunchedEffect(galleryId) { viewModel.requestGallery(galleryId, true) }
    GalleryViewCompose(
        modifier = Modifier.fillMaxSize(),
        isSelectionMode = isTeacher && state.data.any { it.isSelected },
        hasSelection = state.data.any { it.isSelected },
        canSelect = isTeacher,
        onSelectClick = { viewModel.toggleImageSelection(state.data[it]) },
        onViewClick = { onImagesView(ImagePreviewParam(it, state.data)) },
        onNextPageCalled = {},
        showTitle = false,
        imagesList = state.data,
        onBackClick = { viewModel.deselectAllImages() },
        onSelectAllClick = null,
        onImageLongClick = { if (isTeacher) viewModel.toggleImageSelection(state.data[it]) },
        onResetClick = { viewModel.deselectAllImages() },
        onDoneClick = { viewModel.requestGallery(galleryId, true) },
    )
}
