/*
 * Lets the user pick images for one child and upload them. The view model's imagesState list is
 * mirrored into a local flow of ImageUploadModel that the selection grid draws, while
 * ListenToMedia writes picked media back into imagesState. Done calls uploadImages with childID.
 * The upload uiModel then drives the error view and the success alert, whose button clears the
 * images and success flag before calling onImagesUploadedSuccessfully.
 */
package com.soldenor.modules.gallery.presentation.view.child

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.koin.androidx.compose.koinViewModel

import theme.LocalizedStrings
import com.soldenor.core.presentation.view.ui.InstaAlerts
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.ErrorMessageIfAny as ErrorHandlerView
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.SelectImagesScreen
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel

import app.gallery.serializers.MediaUploadModel
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun AddChildImagesScreen(
    childID: String,
    mAppInfoViewModel: AppInfoViewModel,
    onViewClick: (String) -> Unit,
    onImagesUploadedSuccessfully: () -> Unit
) {

    // Koin scopes this view model to the navigation entry, so its state survives recomposition.
    val viewModel = koinViewModel<AddImagesViewModel>()
    val uiModel by viewModel.uploadState.uiModel.collectAsState()
    val mItems = viewModel.imagesState.collectAsState()
    // The picked media as the images grid shows them.
    val shownImages = remember { MutableStateFlow(emptyList<ImageUploadModel>()) }
    // The effect is keyed on the list itself, so the mapping reruns whenever imagesState holds a
    // different list. This keeps shownImages in the same order and length as imagesState.
    LaunchedEffect(mItems.value) {
        shownImages.value = mItems.value.map { ImageUploadModel(it.url, it.status, it.isSelected, it.id) }
    }

    // Only images already known to the API are handed to the media listener
    ListenToMedia(
        mAppInfoViewModel = mAppInfoViewModel, mediaSourceType = MediaSourceType.CHILD,
        imageList = shownImages.value.filter { it.status == ImageStatus.Api }, onImages = {
            viewModel.imagesState.value = it.map { MediaUploadModel(url = it.image, status = it.status, id = it.id) }
        })

    Box(modifier = Modifier.fillMaxSize()) {
        // Clicking a thumbnail passes its index, and onViewClick looks that index up in
        // imagesState. The positions line up because shownImages is a one-to-one map of
        // imagesState.
        SelectImagesScreen(
            shownImages,
            false,
            onImageSelectClick = { mAppInfoViewModel.selectImages(MediaSourceType.CHILD, false) },
            onDoneClick = {
                viewModel.uploadImages(childID)
            },
            onCancel = {},
            onViewClick = {
                onViewClick(viewModel.imagesState.value[it].url)
            },
            onRemoveClick = {
                viewModel.removeImage(it)
            })

        ErrorHandlerView(Modifier.fillMaxSize(), error = uiModel.error)

        // Both flags must hold, and data is compared with true, so a null or false value keeps the
        // alert hidden.
        if (uiModel.isSuccess && uiModel.data == true) {
            // imagesState is emptied and data is set to false before the callback runs. The
            // alert's condition then fails on the next recomposition, and the grid starts empty.
            InstaAlerts(
                message = LocalizedStrings.strings.imagesUploaded,
                APressed = {
                    viewModel.imagesState.value = emptyList()
                    viewModel.uploadState.assignData(false)
                    onImagesUploadedSuccessfully()
                })
        }
    }
}
