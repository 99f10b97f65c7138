/*
 * Shows one student's images by passing a GalleryViewModel's state holders to BaseImagesScreen and
 * sending its callbacks back to that view model. Marker clicks request the child's images by ID
 * and name, downloads receive the URLs of the selected images, and cancel sets the loading and
 * action states to false.
 */
package com.soldenor.modules.reports.details.presentation.view.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.BaseImagesScreen
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import app.images.preview.ImagePreviewParam

@Composable
fun ChildImagesScreen(
    refresh: Boolean = false,
    studentID: String,
    studentName: String?,
    onImagesView: (ImagePreviewParam) -> Unit,
    openPhoneGallery: () -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so its state lasts
    // across recompositions.
    val viewModel: GalleryViewModel = viewModel()

    // With a constant key this runs once, when the screen first enters composition, and a later
    // change to refresh does not run it again.
    LaunchedEffect(true) {
        if (refresh) {
            viewModel.images.showData(emptyList(), true)
        }
    }

    BaseImagesScreen(
        imagesState = viewModel.images,
        loadingState = viewModel.loadingState,
        actionState = viewModel.actionState,
        imagesNextPageState = viewModel.imagesNextPageState,
        openPhoneGallery = openPhoneGallery,
        onImagesView = onImagesView,
        onImageMarkerClick = {
            viewModel.requestChildImages(
                studentID,
                studentName,
                it
            )
        },
        onSelectImage = { viewModel.toggleImageSelection(it) },
        onDownloadSelected = {
            viewModel.downloadImages2(viewModel.images.data.filter { it.isSelected }
                .map { it.imageUrl })
        },
        onCancelSelected = {
            viewModel.loadingState.showData(false)
            viewModel.actionState.showData(false)
        },
        onLoadMoreImages = {
            viewModel.refreshImages()
        }
    )
}
