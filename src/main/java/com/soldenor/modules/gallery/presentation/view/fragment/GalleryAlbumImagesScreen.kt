package com.soldenor.modules.gallery.presentation.view.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.base.presentation.view.ui.ErrorMessageIfAny
import com.soldenor.modules.gallery.presentation.view.custom.GalleryViewCompose
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import components.ConfirmationDialog
import org.koin.compose.koinInject
import theme.LocalizedStrings

/**
 * The album screen of GalleryMainContent: the photos of album [galleryId] in a grid, loaded through
 * GalleryViewModel. A tap opens the album's photos in the viewer at that photo. A long press starts
 * selecting (as BaseImagesScreen does): the header then downloads the selected photos to the device
 * (videos are left out, BoundCallback kind 18) and, for a teacher, deletes them from the album after
 * a confirmation (kind 20: DELETE api/gallery/{id}/items), and the album is loaded again.
 * After a download [openPhoneGallery] may open the device gallery.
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
    val deleteRes by viewModel.isLoading.uiModel.collectAsState()
    val downloadRes by viewModel.isDownloading.uiModel.collectAsState()
    var selectionMode by remember { mutableStateOf(false) }
    var showConfirmDialog by remember { mutableStateOf(false) }
    LaunchedEffect(galleryId) { viewModel.requestGallery(galleryId, true) }
    fun resetSelection() {
        selectionMode = false
        viewModel.deselectAllImages()
    }
    GalleryViewCompose(
        modifier = Modifier.fillMaxSize(),
        selectionMode = selectionMode,
        showDelete = isTeacher,
        onSelectClick = { viewModel.toggleImageSelection(it) },
        onViewClick = { image -> onImagesView(ImagePreviewParam(state.data.indexOf(image), state.data)) },
        onNextPageCalled = {},
        hasNext = false,
        imagesList = state.data,
        onDeleteClick = { showConfirmDialog = true },
        onDownloadClick = {
            viewModel.downloadImages(state.data.filter { it.isSelected && !it.isVideo }.map { it.imageUrl })
        },
        onImageLongClick = {
            selectionMode = !selectionMode
            if (selectionMode) viewModel.toggleImageSelection(it) else viewModel.deselectAllImages()
        },
        onResetClick = { resetSelection() },
    )
    ConfirmationDialog(
        show = showConfirmDialog,
        message = LocalizedStrings.strings.confirmDeleteImages,
        onConfirm = {
            showConfirmDialog = false
            viewModel.deleteImages(galleryId, ArrayList(state.data.filter { it.isSelected }.map { it.id }))
        },
        onDismiss = { showConfirmDialog = false },
    )
    // A finished delete: the album is loaded again once its message is closed.
    ConfirmationDialog(
        show = deleteRes.isSuccess && deleteRes.data,
        message = LocalizedStrings.strings.imagesDeleted,
        onConfirm = {
            viewModel.isLoading.assignData(false)
            resetSelection()
            viewModel.requestGallery(galleryId, true)
        },
    )
    ConfirmationDialog(
        show = downloadRes.isSuccess && downloadRes.data,
        message = LocalizedStrings.strings.downloadedSuccessfully,
        onConfirm = {
            viewModel.isDownloading.assignData(false)
            resetSelection()
            openPhoneGallery()
        },
        onDismiss = {
            viewModel.isDownloading.assignData(false)
            resetSelection()
        },
    )
    ErrorMessageIfAny(Modifier.fillMaxSize(), deleteRes.error ?: downloadRes.error ?: state.error) {
        viewModel.isLoading.hideError()
        viewModel.isDownloading.hideError()
        viewModel.images.hideError()
    }
}
