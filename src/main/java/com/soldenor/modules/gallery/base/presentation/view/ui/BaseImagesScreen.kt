/*
 * Shows a paged image gallery where the user can select, download and delete images, driven by
 * state holders and callbacks that the caller supplies. The four incoming flows are collected as
 * Compose state. Download and delete results open success dialogs, and a local flag shows a
 * confirmation alert before the caller's confirmed action runs. GalleryView draws the images and
 * reports clicks, long clicks and paging. Two SoldeNorToolBarCompose layers drawn above it show
 * list loading, empty and error states, then download or delete progress and errors. The first
 * page is requested once, with init set to true, when the screen enters composition.
 */
package com.soldenor.modules.gallery.base.presentation.view.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.soldenor.R
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.LocalStrings
import com.soldenor.core.presentation.view.ui.showAlert
import com.soldenor.core.presentation.view.ui.showDownloadSuccess
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.gallery.presentation.view.custom.GalleryView
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import kotlinx.coroutines.flow.StateFlow
import theme.AppColors

@Composable
fun BaseImagesScreen(
    imagesList: MutableListState<ImageUIModel>,
    downloadRes: MutableState<Boolean>,
    deleteRes: MutableState<Boolean>,
    hasNextRes: StateFlow<Boolean>,
    showBack: Boolean = true,
    showLoading: Boolean = false,
    onImagesView: (ImagePreviewParam) -> Unit,
    onPageCalled: (init: Boolean) -> Unit,
    onImageSelected: (ImageUIModel) -> Unit,
    onDownloadCalled: () -> Unit,
    onActionConfirmed: () -> Unit = {},
    onDialogDismiss: () -> Unit,
    resetImagesSelection: () -> Unit,
    openPhoneGallery: () -> Unit
) {
    // Collecting here makes the composable recompose whenever a flow emits. These vals shadow the
    // parameters of the same names, so below they refer to State objects.
    val imagesListRes = imagesList.uiModel.collectAsState()
    val downloadRes = downloadRes.uiModel.collectAsState()
    val deleteRes = deleteRes.uiModel.collectAsState()
    val hasNextRes = hasNextRes.collectAsState()
    // remember keeps both flags across recompositions; they reset when the screen leaves
    // composition.
    var showConfirmDialog by remember { mutableStateOf(false) }
    var selectionMode by remember { mutableStateOf(false) }

    // A constant key runs the effect only once per entry into composition, so recomposition does
    // not repeat the first-page load.
    LaunchedEffect(true) {
        onPageCalled(true)
    }
    // This needs both a success and a true payload. While the result stays successful, every
    // recomposition enters this branch again and calls resetImagesSelection.
    if (getDownloadResponse(downloadRes).isSuccess && getDownloadResponse(
            downloadRes
        ).data
    )
        run {
            resetImagesSelection()
            showDownloadSuccess(
                onButtonCLicked = openPhoneGallery,
                onDismissRequest = {
                    selectionMode = false
                    onDialogDismiss()
                }
            )
        }
    // After a deletion, the list reloads from the first page only when the user presses the
    // alert's button.
    if (getDeleteResponse(deleteRes).isSuccess && getDeleteResponse(deleteRes).data)
        run {
            resetImagesSelection()
            showAlert(
                title = LocalStrings.current.imagesDeletedMessage,
                onButtonCLicked = {
                    selectionMode = false
                    onPageCalled(true)
                    onDialogDismiss()
                })
        }
    // Both the confirm and dismiss handlers clear the flag, so the alert disappears on the next
    // recomposition.
    if (showConfirmDialog)
        showAlert(
            title = LocalStrings.current.confirmDialogTitle,
            msg = LocalStrings.current.confirmDialogMessage,
            btnTxtColor = AppColors.confirmButtonColor,
            onButtonCLicked = {
                onActionConfirmed()
                showConfirmDialog = false
            },
            onDismissRequest = {
                showConfirmDialog = false
            }
        )

    // Content Screen
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A tapped item is looked up by id in the current list, so the preview opens at that
        // image; indexOfFirst gives -1 when no id matches. onDismiss asks for a further page with
        // init set to false.
        GalleryView(
            modifier = Modifier.fillMaxSize(),
            selectionMode = selectionMode,
            showBack = showBack,
            showLoading = showLoading,
            onImageSelected = {
                onImageSelected(it)
            },
            onItemClick = { model ->
                val selectedIndex =
                    imagesListRes.value.data.indexOfFirst { it.id == model.id }
                onImagesView(
                    ImagePreviewParam(
                        selectedImageIndex = selectedIndex,
                        imagesList = (imagesListRes.value.data as MutableList<ImageUIModel>)
                    )
                )
            },
            onDismiss = { onPageCalled(false) },
            hasNext = hasNextRes.value,
            data = getImagesList(imagesListRes).data,
            onActionClicked = {
                if (showLoading) {
                    showConfirmDialog = true
                }
            },
            onDownloadClicked = {
                onDownloadCalled()
            },
            onImageLongClick = {
                selectionMode = !selectionMode
                if (!selectionMode) {
                    // A long click toggles selection mode. Leaving the mode clears all selections,
                    // and entering it selects the pressed image as the first one.
                    resetImagesSelection()
                } else {
                    onImageSelected(it)
                }
            },
            onCancelSelection = {
                selectionMode = false
                resetImagesSelection()
            }
        )

        // The loader and the full-screen error appear only while the list is empty. Once images
        // are loaded, errors go to the non-blocking error slot so the images stay visible. onBack
        // reloads from the first page.
        SoldeNorToolBarCompose(
            modifier = Modifier.fillMaxSize(),
            loading = imagesListRes.value.loading && imagesListRes.value.data.isEmpty(),
            fullScreenError = if (imagesListRes.value.data.isEmpty()) imagesListRes.value.error else null,
            error = if (imagesListRes.value.data.isNotEmpty()) imagesListRes.value.error else null,
            title = LocalStrings.current.noImagesMessage,
            icon = R.drawable.ic_gallery,
            color = AppColors.emptyStateColor,
            onBack = {
                onPageCalled(true)
            }
        )

        // Progress and errors of the download and delete requests
        SoldeNorToolBarCompose(
            modifier = Modifier.fillMaxSize(),
            loading = downloadRes.value.loading || deleteRes.value.loading,
            error = downloadRes.value.error ?: deleteRes.value.error,
            color = AppColors.loadingStateColor
        )
    }
}

/**
 * Reading value during composition also subscribes the calling composable to changes in the state.
 */
fun getImagesList(state: State<BaseListUIModel<ImageUIModel>>): BaseListUIModel<ImageUIModel> {
    return state.value
}

/**
 * Returns the download result that the success check above reads twice.
 */
fun getDownloadResponse(state: State<BaseUIModel<Boolean>>): BaseUIModel<Boolean> {
    return state.value
}

/**
 * Returns the delete result that drives the deletion alert.
 */
fun getDeleteResponse(state: State<BaseUIModel<Boolean>>): BaseUIModel<Boolean> {
    return state.value
}
