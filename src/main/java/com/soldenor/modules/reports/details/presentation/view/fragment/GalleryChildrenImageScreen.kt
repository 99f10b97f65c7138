/*
 * Pages a child's images from GalleryViewModel into a three-column grid. One effect loads the
 * first page whenever the child or day changes. The last cell's effect asks for further pages
 * while isRefreshing is true. Marks live on the view model's image items, so the marked list is
 * derived again on each composition. A local flag drives the confirmation dialog shown after a
 * download.
 */
package com.soldenor.modules.reports.details.presentation.view.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.images.preview.ImagePreviewParam
import app.ui.render.showUrl
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ErrorMessageIfAny
import com.soldenor.modules.base.presentation.view.ui.LoadingView
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import components.ConfirmationDialog
import theme.AppColors
import theme.LocalizedStrings

/**
 * A child's gallery images of one day (the report's date), page by page, in the [viewModel] the
 * caller holds. Tapping an image previews the list from it; a long press marks images, which
 * can then be downloaded; after a download [openPhoneGallery] may open the device gallery.
 * [refresh] empties what the view model kept from an earlier child before loading.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GalleryChildrenImageScreen(
    refresh: Boolean = false,
    studentID: String,
    date: String?,
    viewModel: GalleryViewModel,
    onImagesView: (ImagePreviewParam) -> Unit,
    openPhoneGallery: () -> Unit,
) {
    // Carries data, loading and error for the images.
    val imagesState by viewModel.images.uiModel.collectAsState()
    // isRefreshing is read here as whether another page exists.
    val hasNext by viewModel.isRefreshing.collectAsState()
    // The flag is set as soon as the download is requested, and either dialog button resets it.
    var downloaded by remember { mutableStateOf(false) }

    // Runs again when the child or the day changes, so the list follows the report shown.
    LaunchedEffect(studentID, date) {
        // refresh is not a key, so changing it alone does not run this effect again.
        if (refresh) viewModel.images.showData(emptyList(), true)
        // The first page is both first and forced.
        viewModel.requestChildImages(studentID, date, isFirstPage = true, isForced = true)
    }

    val images = imagesState.data
    // Once any image is marked, a tap toggles marks instead of opening the preview.
    val selected = images.filter { it.isSelected }
    Column(modifier = Modifier.fillMaxSize()) {
        if (selected.isNotEmpty()) {
            // The marked list was taken at composition, so the URLs are read before
            // deselectAllImages clears the marks.
            ActionButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
                text = LocalizedStrings.strings.download,
                onClick = {
                    viewModel.downloadImages(selected.map { it.imageUrl })
                    viewModel.deselectAllImages()
                    downloaded = true
                },
            )
        }
        // weight(1f) gives the grid all the height left below the optional button.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(4.dp),
        ) {
            itemsIndexed(images) { index, image ->
                // The last cell asks for the next page while the repository says there is one.
                if (index == images.lastIndex && hasNext) {
                    // Keyed on the list size, so each page triggers one request. For example, with
                    // 20 images cell 19 asks for more; once 40 are there, cell 39 asks.
                    LaunchedEffect(images.size) {
                        // Later pages are neither first nor forced.
                        viewModel.requestChildImages(studentID, date, isFirstPage = false, isForced = false)
                    }
                }
                // Marked images get a 3dp border. A long press always toggles the mark, which is
                // how marking starts.
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .aspectRatio(1f)
                        .then(if (image.isSelected) Modifier.border(3.dp, AppColors.selectedColor) else Modifier)
                        .combinedClickable(
                            onClick = {
                                if (selected.isNotEmpty()) viewModel.toggleImageSelection(image)
                                else onImagesView(ImagePreviewParam(imagePosition = index, images = images))
                            },
                            onLongClick = { viewModel.toggleImageSelection(image) },
                        )
                ) {
                    showUrl(Modifier.fillMaxSize(), image.imageUrl, ContentScale.Crop, null, null)
                }
            }
        }
    }
    // The full-screen loader shows only while nothing is listed, so later page loads leave the
    // grid visible.
    LoadingView(loading = imagesState.loading && images.isEmpty())
    ErrorMessageIfAny(
        modifier = Modifier.fillMaxSize(),
        error = imagesState.error,
        onDismiss = { viewModel.images.hideError() },
    )
    // OK closes the dialog and opens the device gallery; dismissing only closes it.
    ConfirmationDialog(
        show = downloaded,
        message = LocalizedStrings.strings.downloadedSuccessfully,
        confirmText = LocalizedStrings.strings.ok,
        onConfirm = {
            downloaded = false
            openPhoneGallery()
        },
        onDismiss = { downloaded = false },
    )
}
