/*
 * Shows a full-screen, swipeable preview of a list of images, one per page, with a top bar holding
 * a back action, the current image's relative creation time and an optional download button.
 * FinishableContainer unpacks an ImagePreviewParam and hands it to ImagePreviewScreen. That screen
 * opens a pager at page 0 and then jumps to the requested position. The page index is copied into
 * a separate state, which both the timestamp label and the download click read.
 * GalleryBaseViewModel's download state drives the toolbar's loading and error display and a
 * one-off success snackbar.
 */
package com.soldenor.modules.images.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.SwipeScreenV2
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithState
import com.soldenor.modules.gallery.base.presentation.viewmodel.GalleryBaseViewModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import components.BackIcon
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.ui.layout.ContentScale
import app.ui.render.showUrl
import com.soldenor.core.extensions.toTimeAgo
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import resources.Res
import resources.downloadIcon
import app.images.preview.ImagePreviewParam
import theme.IconTint
import theme.PreviewBackground
import theme.PreviewContent
import theme.ShadeFaint
import theme.ShadeLight
import theme.ShadeMedium
import theme.ShadeStrong

/**
 * Top-level wrapper that hosts the image gallery for [imagePreviewParam]
 * inside a full-size swipe container.
 */
@Composable
fun FinishableContainer(imagePreviewParam: ImagePreviewParam, onFinish: () -> Unit) {
    // onFinish is used only as the preview's back-button action.
    SwipeScreenV2(
        Modifier.fillMaxSize(), true, true, content = {
            // No image chosen (position -1) shows nothing.
            if (imagePreviewParam.imagePosition != -1) {
                ImagePreviewScreen(imagePreviewParam.imagePosition, imagePreviewParam.images, imagePreviewParam.withDownload, onFinish)
            }
        }
    )
}

/**
 * Paged image viewer with a top bar that shows the current image's
 * `createdAt` timestamp and, when [showDownload] is true, a download button.
 *
 * @param position zero-based index of the image to open at.
 * @param images the collection backing the pager.
 * @param showDownload whether to render the download action in the top bar.
 * @param onBackClick invoked when the user dismisses the preview.
 */
@Composable
fun ImagePreviewScreen(
    position: Int, images: List<ImageUIModel>, showDownload: Boolean, onBackClick: () -> Unit
) {
    val viewModel: GalleryBaseViewModel = koinInject()
    // The page count lambda reads images.size, so an empty list gives a pager with no pages, and
    // until the scroll effect below runs, the first image is shown.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { images.size }
    )
    // Starts from pagerState.currentPage, which is still 0 here, and changes only through the
    // effect keyed on the pager's page.
    val currentPage = remember { mutableStateOf(pagerState.currentPage) }
    val uiModel = viewModel.downloadState.uiModel.collectAsState()
    // Keyed on a constant, so it runs once when the screen enters composition. For example,
    // position 3 jumps from page 0 straight to page 3.
    LaunchedEffect(true) {
        pagerState.scrollToPage(position)
    }
    // Restarts on every page change and copies the new index, so the label and the download target
    // follow swipes.
    LaunchedEffect(pagerState.currentPage) {
        currentPage.value = pagerState.currentPage
    }
    Box(
        modifier = Modifier.fillMaxSize().background(PreviewBackground)
    ) {
        HorizontalPager(
            state = pagerState, modifier = Modifier.fillMaxSize()
        ) { page ->
            showUrl(Modifier.fillMaxSize(), images[page].imageUrl, ContentScale.Fit)
        }
        // Passes the download state's loading and error fields to the toolbar laid over the whole
        // box.
        uiModel.value.run {
            SoldeNorToolBarWithState(Modifier.fillMaxSize(), isLoading = loading, error = error)
        }
        // The snackbar needs both isSuccess and a true data value.
        if (uiModel.value.isSuccess && uiModel.value.data) {
            ShowSnackbar(
                message = theme.LocalizedStrings.strings.downloadSuccess,
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            )
            // Runs once each time the success branch enters composition, asking the view model to
            // reset its download state.
            LaunchedEffect(true) {
                viewModel.resetDownloadState()
            }
        }
        // Drawn after the pager, so it overlays the top of the image. ShadeStrong and ShadeMedium
        // each appear twice in the gradient list, so they cover a larger share of its height.
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(ShadeStrong, ShadeStrong, ShadeMedium, ShadeMedium, ShadeLight, ShadeFaint)
                    )
                )
                .padding(top = 25.dp, bottom = 10.dp)
                .padding(horizontal = 16.dp)
                .windowInsetsPadding(WindowInsets.statusBars),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackIcon(
                Modifier.padding(horizontal = 10.dp).clickable(enabled = true) { onBackClick() },
                PreviewContent
            )
            // The timestamp is optional; any lookup or formatting failure shows an empty label.
            val createdAt = try {
                // With three images and page index 1, this shows images[1].createdAt as relative
                // time. A null createdAt gives an empty string, and so does an empty image list,
                // through the catch.
                images[readPageIndex(currentPage)].createdAt?.toTimeAgo() ?: ""
            } catch (e: Exception) {
                ""
            }
            MessageText(text = createdAt, modifier = Modifier.weight(1f), color = PreviewContent)
            if (showDownload) {
                // Disabled while uiModel reports loading, so taps during a download are ignored.
                Image(
                    painterResource(Res.drawable.downloadIcon),
                    null,
                    Modifier.background(PreviewContent, CircleShape).padding(5.dp).size(22.dp)
                        .clickable(enabled = !uiModel.value.loading) {
                            // Downloads the image on the page currently viewed, read through the
                            // copied page state.
                            viewModel.downloadImage(images[readPageIndex(currentPage)])
                        },
                    colorFilter = ColorFilter.tint(IconTint)
                )
            }
        }
    }
}

/**
 * Returns the copied page index. When this is called during composition, as for the timestamp, the
 * caller recomposes whenever the page changes.
 */
fun readPageIndex(currentPage: MutableState<Int>): Int = currentPage.value
