/*
 * Shows a full-screen, swipeable preview of a list of images, with a strip of thumbnails, a
 * toolbar and an optional download button. The main pager is the source of truth: its current page
 * feeds imageNo, and an effect keyed on imageNo moves the thumbnail pager to match. Tapping a
 * thumbnail scrolls the main pager, so control always flows back through that same path. Downloads
 * go through BaseGalleryViewModel, and its loading state drives the button's enabled flag, a
 * snackbar and a timed success toast. ImagesPreviewActivity wraps the screen with a component
 * context and system back handling.
 */
package com.soldenor.modules.images.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.R
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.extensions.clickableIf
import com.soldenor.core.extensions.customBorder
import com.soldenor.core.extensions.toTimeAgo
import com.soldenor.core.presentation.LocalStrings
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.core.presentation.view.ui.rememberZoomState
import com.soldenor.core.presentation.view.ui.zoomable
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.MessageToast
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.gallery.base.presentation.viewmodel.BaseGalleryViewModel
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.AppColors

@Composable
fun ImagePreviewScreen(
    imagePosition: Int,
    images: List<ImageUIModel>,
    withDownload: Boolean = true,
    onBackClick: () -> Unit,
) {
    // Obtained from the nearest ViewModelStoreOwner, so it outlives recompositions of this screen.
    val model: BaseGalleryViewModel = viewModel()
    val scope = rememberCoroutineScope()
    // Two independent pager states are used: state drives the full-size images and previewState
    // drives the thumbnail strip.
    val state = rememberPagerState()
    val previewState = rememberPagerState()
    val previewListState = rememberLazyListState()
    // Index of the image currently shown in the main pager
    val imageNo by remember {
        derivedStateOf { state.currentPage }
    }

    val uiState by model.loadingState.getUiModel().collectAsState()
    // Keyed on a constant, so it runs once when the screen first enters composition and animates
    // the main pager to the requested starting index.
    LaunchedEffect(true) {
        state.animateScrollToPage(imagePosition)
        previewListState.scrollToItem(imagePosition)
    }

    // Restarts whenever the main pager settles on a new page and brings the thumbnail pager in
    // line. For example, swiping the main pager from page 2 to 3 animates the thumbnails to page
    // 3.
    LaunchedEffect(imageNo) {
        if (state.currentPage != imageNo)
            state.animateScrollToPage(imageNo)
        if (previewState.currentPage != imageNo) {
            previewState.animateScrollToPage(imageNo)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColors.previewBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Shows full-size images, each made zoomable, and scales them with ContentScale.None so
        // they keep their own pixel size.
        HorizontalPager(
            pageCount = images.size,
            modifier = Modifier.fillMaxSize(),
            state = state,
        ) { page ->
            InstaImage(
                modifier = Modifier
                    .fillMaxSize()
                    .zoomable(rememberZoomState()),
                imageUrl = images[page].imageUrl,
                contentScale = ContentScale.None,
            )
        }

        // A single image needs no thumbnail strip, so the strip is only built for two or more
        // images.
        if (images.size > 1) {
            HorizontalPager(
                pageCount = images.size,
                state = previewState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 50.dp)
                    .align(Alignment.BottomCenter),
                pageSize = PageSize.Fixed(60.dp),
            ) { page ->
                var thumbnailModifier = Modifier.size(60.dp)
                // Only the thumbnail whose index equals the main pager's current page gets the
                // selection border.
                if (imageNo == page) {
                    thumbnailModifier = thumbnailModifier.customBorder(2, AppColors.selectedBorder)
                }
                InstaImage(
                    modifier = thumbnailModifier
                        .padding(5.dp)
                        .clickable {
                            // animateScrollToPage suspends, so the tap handler launches it on the
                            // composition-scoped coroutine scope. The thumbnail pager then follows
                            // through the imageNo effect.
                            scope.launch {
                                state.animateScrollToPage(page = page)
                            }
                        },
                    imageUrl = images[page].imageUrl,
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            AppColors.previewBackground,
                            AppColors.previewBackground,
                            AppColors.toolbarGradientFirst,
                            AppColors.toolbarGradientSecond,
                            AppColors.toolbarGradientThird,
                            AppColors.toolbarGradientLast,
                        )
                    )
                )
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The toolbar's back icon finishes the screen the same way the system back button
            // does.
            BackIcon(
                modifier = Modifier
                    .clickable { onBackClick.invoke() },
                tint = AppColors.toolbarContent,
            )

            // Text time
            MessageText(
                modifier = Modifier.weight(1f),
                text = images[imageNo].createdAt?.toTimeAgo() ?: "",
                color = AppColors.toolbarContent,
            )

            // Download action
            if (withDownload){
                // True only when no download is in progress, so a new download can only be started
                // while the view model is idle.
                val isLoading = !(uiState.loading)
                Image(
                    painter = painterResource(id = R.drawable.ic_download),
                    contentDescription = null,
                    modifier = Modifier
                        .background(AppColors.toolbarContent, CircleShape)
                        .padding(5.dp)
                        .size(25.dp)
                        .clickableIf(isLoading) {
                            // Downloads just the image currently shown in the main pager, passed
                            // as a one-element list.
                            model.downloadImages2(
                                images = listOf(images[imageNo].imageUrl),
                            )
                        },
                    colorFilter = ColorFilter.tint(AppColors.downloadIconTint)
                )
            }
        }

        // The snackbar shows the state's error message and is visible while uiState.loading is
        // true.
        ShowSnackbar(
            message = uiState.error,
            visible = uiState.loading
        )

        // The toast appears only after a successful download whose data flag is true.
        if (uiState.isSuccess && uiState.data) {
            MessageToast(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                message = LocalStrings.current.imageDownloaded,
            )
            // This effect starts each time the success branch enters composition. After 4000 ms it
            // resets data to false, which makes the condition above false and removes the toast.
            LaunchedEffect(true) {
                delay(4000)
                model.loadingState.assignData(false)
            }

        }
    }
}




@Composable
fun ImagesPreviewActivity(
    param: ImagePreviewParam,
    onFinish: () -> Unit,
) {
    // A position of -1 renders nothing at all. Because the return comes first, the BackHandler
    // below is not registered either.
    if (param.imagePosition == -1)
        return
    // Supplies the screen with a DefaultComponentContext built around a new LifecycleRegistry.
    ProvideComponentContext(DefaultComponentContext(LifecycleRegistry())) {
        ImagePreviewScreen(
            imagePosition = param.imagePosition,
            images = param.images,
            withDownload = param.withDownload,
            onBackClick = {
                onFinish.invoke()
            }
        )
    }
    // Intercepts the system back press so it calls onFinish instead of the default back behaviour.
    BackHandler {
        onFinish.invoke()
    }
}
