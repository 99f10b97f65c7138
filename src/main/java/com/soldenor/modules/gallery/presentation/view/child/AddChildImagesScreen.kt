package com.soldenor.modules.gallery.presentation.view.child

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import com.soldenor.core.presentation.LocalAppTheme
import com.soldenor.core.presentation.view.ui.InstaAlerts
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.ErrorHandlerView
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.AddImagesScreenContent
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel

import mapping.asSharedImageUploadItemType
import mapping.asViewModelItemType

@Composable
fun AddChildImagesScreen(
    childID: String,
    mAppInfoViewModel: AppInfoViewModel,
    onViewClick: (String) -> Unit,
    onImagesUploadedSuccessfully: () -> Unit
) {

    // Hilt scopes this view model to the navigation entry, so its state survives recomposition.
    val viewModel = hiltViewModel<AddImagesViewModel>()
    val uiModel by viewModel.uploadState().uiModel.collectAsState()
    // Kept as State rather than delegated so ListenToMedia reads the current list; the screen
    // writes back through selectedImages().value.
    val mItems = viewModel.selectedImages().collectAsState()

    // Only images already known to the API are handed to the media listener
    ListenToMedia(
        appInfoViewModel = mAppInfoViewModel, type = MediaSourceType.CHILD,
        mItems.value.filter { it.status == ImageStatus.Api }
            .map { it.asViewModelItemType() }, onResult = {
            viewModel.selectedImages().value = it.map { it.asSharedImageUploadItemType() }
        })

    Box(modifier = Modifier.fillMaxSize()) {
        AddImagesScreenContent(
            viewModel.selectedImages(),
            false,
            onPickClick = { mAppInfoViewModel.openCamera(MediaSourceType.CHILD) },
            onUploadClicked = {
                viewModel.uploadImages(childID)
            },
            onSaveClicked = {},
            onViewClick = {
                onViewClick(viewModel.selectedImages().value[it].image)
            },
            onDeleteClick = {
                viewModel.removeImage(it)
            })

        // Drawn after the content so it sits above it within the Box.
        ErrorHandlerView(Modifier.fillMaxSize(), error = uiModel.error)

        // The alert shows only after a successful upload whose data is true. Confirming it empties
        // the selection and resets data to false before navigating away, so the alert does not
        // reappear on recomposition.
        if (uiModel.isSuccess && uiModel.data) {
            InstaAlerts(
                message = LocalAppTheme.current.uploadSuccessMessage,
                APressed = {
                    viewModel.selectedImages().value = emptyList()
                    viewModel.uploadState().assignData(false)
                    onImagesUploadedSuccessfully()
                })
        }
    }
}
