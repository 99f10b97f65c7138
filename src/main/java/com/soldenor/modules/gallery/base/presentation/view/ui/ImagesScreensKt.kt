/*
 * Compose screens for browsing and picking gallery media. BaseImagesScreen collects list,
 * download, delete and has-next state from the holders passed in and draws a paged grid with
 * selection, a delete confirmation and result feedback. Each user action is passed back through
 * callbacks, and only two flags are local: selection mode and the delete dialog.
 * SelectableImagesScreen pairs picker icons with a three-column grid of RemovableImageItem tiles
 * and cancel and done buttons. While a video upload is in progress, it disables picking, removing
 * and both buttons.
 */
package com.soldenor.modules.gallery.base.presentation.view.ui

import android.content.res.Resources
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.soldenor.ImagesPicker
import com.soldenor.VideosPicker
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.AppButton
import com.soldenor.modules.base.presentation.view.ui.AppIcon
import com.soldenor.modules.base.presentation.view.ui.MessageBanner
import com.soldenor.modules.base.presentation.view.ui.OutlinedAppButton
import com.soldenor.modules.base.presentation.view.ui.StateView
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.presentation.view.custom.GalleryView
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.posts.presentation.view.mediaUploadItem
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.navigationBarPadding
import dialogs.ConfirmationDialog
import illustrations.noImagesIllustration
import kotlinx.coroutines.flow.StateFlow
import localization.appStrings
import app.gallery.serializers.MediaUploadModel
import modifiers.clickableNoRipple
import modifiers.roundedBorder
import org.koin.compose.koinInject
import theme.appIcons
import theme.borderColor
import theme.deleteColor
import theme.imagesBackground
import theme.loaderBackground
import theme.screenBackground

/**
 * Draws the grid with two overlays: one for the list's own loading and error state, and one for
 * download or delete progress. Dialogs and banners are layered on top inside one Box. A later
 * child in the Box draws above an earlier one, so the overlays and dialogs cover the grid.
 */
@Composable
fun BaseImagesScreen(
    imagesList: MutableListState,
    downloadRes: MutableState,
    deleteRes: MutableState,
    hasNextRes: StateFlow<Boolean>,
    canDownload: Boolean = true,
    canDelete: Boolean,
    onImagesView: (position: Int) -> Unit,
    onPageCalled: (isFirstPage: Boolean) -> Unit,
    onImageSelected: (position: Int) -> Unit,
    title: String = appStrings.noImagesFound,
    onDownloadCalled: () -> Unit,
    onDeleteCalled: () -> Unit = {},
    onDialogDismiss: () -> Unit,
    resetImagesSelection: () -> Unit,
    onImageClick: (Any?) -> Unit = {},
    onAddClick: (() -> Unit)? = null
) {
    val images by imagesList.uiModel.collectAsState()
    val download by downloadRes.uiModel.collectAsState()
    val delete by deleteRes.uiModel.collectAsState()
    val hasNext by hasNextRes.collectAsState()
    var showDeleteDialog by remember { mutableStateOf(false) }
    var selectionMode by remember { mutableStateOf(false) }

    // The key is constant, so the first page is requested once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(true) {
        onPageCalled(true)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // GalleryView takes its arguments by position, so their order must match its parameter
        // list exactly.
        GalleryView(
            Modifier.fillMaxSize(),
            0,
            selectionMode,
            canDownload,
            canDelete,
            { onImageSelected(it) },
            { position ->
                onImageClick(images.data[position])
                // The item is read from images.data before navigation is triggered. The position
                // must lie within the current list, or the lookup throws.
                onImagesView(position)
            },
            { onPageCalled(false) },
            hasNext,
            images.data,
            { if (canDelete) showDeleteDialog = true },
            { onDownloadCalled() },
            { position ->
                if (!selectionMode) resetImagesSelection()
                // The old selection is cleared only on the first pick, before the flag turns on.
                // After that, further picks add to the selection.
                selectionMode = true
                onImageSelected(position)
            },
            {
                selectionMode = false
                // Leaving selection mode clears both the flag and the caller's selection, so the
                // next pick starts empty.
                resetImagesSelection()
            },
            onAddClick
        )
        // Full-screen error only while nothing is loaded; otherwise the error is shown over the list
        StateView(
            modifier = Modifier.fillMaxSize(),
            isLoading = images.loading && images.data.isEmpty(),
            fullScreenError = if (images.data.isEmpty()) images.error else null,
            error = if (!images.data.isEmpty()) images.error else null,
            emptyMessage = title,
            emptyImage = noImagesIllustration,
            backgroundColor = imagesBackground,
            onRetry = { onPageCalled(true) }
        )
        // This overlay shows while either a download or a delete is running. If both report
        // errors, the download error is the one shown.
        StateView(
            modifier = Modifier.fillMaxSize(),
            isLoading = download.loading || delete.loading,
            error = download.error ?: delete.error,
            backgroundColor = loaderBackground
        )
        // The flag is only set when canDelete is true, so this dialog never opens for screens that
        // cannot delete.
        if (showDeleteDialog) {
            ConfirmationDialog(
                title = appStrings.deleteImagesTitle,
                message = appStrings.deleteImagesMessage,
                confirmColor = deleteColor,
                onConfirm = {
                    showDeleteDialog = false
                    onDeleteCalled()
                },
                onDismiss = { showDeleteDialog = false }
            )
        }
        // The branch holds for as long as the download state reports success with true. The effect
        // inside fires once each time the branch enters composition: it leaves selection mode and
        // calls onDialogDismiss.
        if (download.isSuccess && download.data as Boolean) {
            resetImagesSelection()
            MessageBanner(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                appStrings.imagesDownloaded
            )
            LaunchedEffect(true) {
                selectionMode = false
                onDialogDismiss()
            }
        }
        // Confirming this dialog leaves selection mode and reloads from the first page. Deleted
        // items shift the positions of all later items, so stale positions must not be reused.
        if (delete.isSuccess && delete.data as Boolean) {
            resetImagesSelection()
            ConfirmationDialog(
                title = appStrings.imagesDeleted,
                onConfirm = {
                    selectionMode = false
                    onDialogDismiss()
                    onPageCalled(true)
                }
            )
        }
    }
}

/**
 * A video that has not reached Api status is drawn by mediaUploadItem, which can cancel the
 * upload. Every other item is shown as a cropped preview inside a rounded surface, with an
 * optional remove button in the top-end corner.
 */
@Composable
fun RemovableImageItem(
    modifier: Modifier,
    imageUploadModel: MediaUploadModel,
    showRemove: Boolean = false,
    onRemoveClick: () -> Unit,
    onCancelUpload: () -> Unit
) {
    if (imageUploadModel.mediaType == MediaType.VIDEO && imageUploadModel.status != ImageStatus.Api) {
        mediaUploadItem(modifier, imageUploadModel, onCancelUpload, onRemoveClick)
    } else {
        // The preview is remembered per item. Switching to a different item starts again from null
        // instead of briefly showing the previous bitmap.
        var preview by remember(imageUploadModel) { mutableStateOf<ImageBitmap?>(null) }
        // Keyed on the item and its status, so the preview reloads when the item or its status
        // changes. Until it loads, only the surface and the remove button show.
        LaunchedEffect(imageUploadModel, imageUploadModel.status) {
            preview = imageUploadModel.loadPreview()
        }
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(10.dp),
            shadowElevation = 1.dp
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                preview?.let {
                    Image(
                        bitmap = it,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                if (showRemove) {
                    // The button is aligned inside the same Box as the image and is drawn after
                    // it, so it stays on top of the preview.
                    IconButton(onClick = onRemoveClick, modifier = Modifier.align(Alignment.TopEnd)) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Tapping the icon sets showPicker to true. The effect below resets it to false on the next pass,
 * so ImagesPicker sees a one-time true pulse and every tap can open it again. App info is
 * requested once on entry and is not read here.
 */
@Composable
private fun SelectAlbumsImagesAction(
    modifier: Modifier,
    selectedAlbumType: MediaSourceType,
    enabled: Boolean,
    onSelected: (List<Uri>) -> Unit
) {
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    var showPicker by remember { mutableStateOf(false) }
    LaunchedEffect(true) {
        appInfoViewModel.getAppInfo()
    }
    // The effect is keyed on showPicker. Once it turns true, it is flipped straight back, which
    // leaves the flag false and ready for the next tap.
    LaunchedEffect(showPicker) {
        if (showPicker) showPicker = false
    }
    ImagesPicker(showPicker, selectedAlbumType, onSelected)
    AppIcon(
        modifier = modifier.clickableNoRipple(enabled) { showPicker = true },
        icon = appIcons.selectImages,
        tint = borderColor
    )
}

/**
 * This mirrors SelectAlbumsImagesAction for videos: it uses the same one-time picker pulse but
 * opens VideosPicker and shows the video icon.
 */
@Composable
private fun SelectAlbumsVideoAction(
    modifier: Modifier,
    selectedAlbumType: MediaSourceType,
    enabled: Boolean,
    onSelected: (List<Uri>) -> Unit
) {
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    var showPicker by remember { mutableStateOf(false) }
    LaunchedEffect(true) {
        appInfoViewModel.getAppInfo()
    }
    LaunchedEffect(showPicker) {
        if (showPicker) showPicker = false
    }
    VideosPicker(showPicker, selectedAlbumType, onSelected)
    AppIcon(
        modifier = modifier.clickableNoRipple(enabled) { showPicker = true },
        icon = appIcons.selectVideos,
        tint = borderColor
    )
}

/**
 * Items come from imagesState. Picked images and videos are reported as URIs through separate
 * callbacks, and grid taps and removals pass the item's current index.
 */
@Composable
fun SelectableImagesScreen(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(screenBackground)
        .padding(top = 10.dp),
    imagesState: StateFlow<List<MediaUploadModel>>,
    showHeader: Boolean = true,
    showFooter: Boolean = false,
    enabled: Boolean = false,
    title: String = appStrings.done,
    showDone: Boolean = false,
    selectedAlbumType: MediaSourceType,
    onImagesSelected: (List<Uri>) -> Unit,
    onVideosSelected: (List<Uri>) -> Unit,
    onDoneClick: () -> Unit,
    onCancel: () -> Unit,
    onViewClick: (position: Int, image: MediaUploadModel) -> Unit,
    onRemoveClick: (position: Int) -> Unit,
    onCancelUpload: () -> Unit = {}
) {
    val videoUploadViewModel = koinInject<VideoUploadViewModel>()
    val videoUploads = videoUploadViewModel.videoUploadRes.uiModel.collectAsState()
    val images = imagesState.collectAsState()
    // The value is true only when the footer is shown and either the upload state is loading or
    // some video is not yet in Api status. Example: with showFooter true and one video still
    // uploading, isUploading is true and canSelect is false. That disables both picker icons,
    // hides every remove button, disables cancel and done, and shows the done button as loading.
    val isUploading = remember {
        derivedStateOf {
            showFooter && (videoUploads.value.loading || images.value.any {
                it.mediaType == MediaType.VIDEO && it.status != ImageStatus.Api
            })
        }
    }
    // Each tile is given a height of one third of the system screen width in dp. For example, a
    // width of 360 gives tiles 120dp tall, roughly square before padding and spacing are taken
    // into account.
    val screenWidth = Resources.getSystem().configuration.screenWidthDp.toFloat()
    val canSelect = remember { derivedStateOf { !isUploading.value } }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = 30.dp)
                .roundedBorder(0.5.dp, borderColor)
                .background(screenBackground, RoundedCornerShape(10.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SelectAlbumsImagesAction(
                Modifier.weight(1f),
                selectedAlbumType,
                canSelect.value,
                { onImagesSelected(it) }
            )
            // The video picker and its divider appear only when showDone is true. Otherwise the
            // image picker fills the whole row.
            if (showDone) {
                VerticalDivider(thickness = 0.5.dp, color = borderColor)
                SelectAlbumsVideoAction(
                    Modifier.weight(1f),
                    selectedAlbumType,
                    canSelect.value,
                    { onVideosSelected(it) }
                )
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentPadding = PaddingValues(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Indices are positions in the list as it was last collected. If the list changes, the
            // same item can have a different index on the next recomposition.
            itemsIndexed(images.value) { index, item ->
                RemovableImageItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((screenWidth / 3).dp)
                        .clickable { onViewClick(index, item) },
                    imageUploadModel = item,
                    showRemove = enabled && canSelect.value,
                    onRemoveClick = { onRemoveClick(index) },
                    onCancelUpload = onCancelUpload
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .padding(bottom = navigationBarPadding)
        ) {
            // The cancel button is shown only when showHeader is true. Without it, the done button
            // takes the full row width.
            if (showHeader) {
                OutlinedAppButton(
                    modifier = Modifier.padding(5.dp),
                    text = appStrings.cancel,
                    enabled = canSelect.value,
                    onClick = { onCancel() }
                )
            }
            // The button's text is the title parameter. It shows a loader while an upload is
            // running and is disabled until canSelect becomes true again.
            AppButton(
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 5.dp)
                    .weight(1f),
                text = title,
                isLoading = isUploading.value,
                enabled = canSelect.value,
                onClick = onDoneClick
            )
        }
    }
}
