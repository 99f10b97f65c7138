/*
 * Shows media items in a full-screen horizontal pager. Videos play through VideoPlayer, and every
 * other type is drawn as a fitted image with showUrl. VideoPagerScreen wraps VideosPlayerScreen in
 * BackScreen, and the same finish callback goes to the on-screen back buttons. The overlay depends
 * on the type of the pager's current page. A video gets only a floating back icon. Any other item
 * gets a gradient header with its date and a download button, a loading or error view, a success
 * snackbar and a page indicator. Download state comes from an injected GalleryBaseViewModel and is
 * reset once a success has been shown.
 */
package com.soldenor.modules.videos.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.BackScreen
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.StateView
import com.soldenor.modules.gallery.base.presentation.viewmodel.GalleryBaseViewModel
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import app.ui.render.mirrorForRtl
import app.ui.render.showUrl
import colors.AppColors
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import com.soldenor.core.presentation.view.ui.BackIcon as BackArrowIcon
import components.VectorImage
import icons.BackIcon
import icons.DownloadIcon
import indicator.PageIndicator
import modifiers.noRippleClickable
import utils.enabledClickable as safeClickable
import org.koin.compose.koinInject
import theme.LocalizedStrings
import theme.LightContent
import theme.PlayerBackground
import theme.PrimaryColor
import theme.ShadeClear
import theme.ShadeDark
import theme.ShadeDarkest
import theme.ShadeLight

@Composable
fun VideoPagerScreen(
    videos: List<VideoPlayerUIModel>,
    initialPage: Int,
    onFinish: () -> Unit
) {
    // onFinish goes both to BackScreen as its onBack and into the player as onBackClick, so both
    // routes call the same lambda.
    BackScreen(onBack = onFinish) {
        VideosPlayerScreen(videos, initialPage,onFinish)
    }
}



/**
 * list must not be empty and initialPage must be a valid index, because
 * list[pagerState.currentPage] is read outside the pager; with an empty list, list[0] throws
 * IndexOutOfBoundsException.
 */
@Composable
fun VideosPlayerScreen(
    list: List<VideoPlayerUIModel>,
    initialPage: Int,
    onBackClick: () -> Unit
) {
    // Collecting uiModel as State makes every change to loading, error or success recompose the
    // overlay.
    val viewModel: GalleryBaseViewModel = koinInject()
    val uiState by viewModel.downloadState.uiModel.collectAsState()

    // initialPage is read only when the pager state is first created and remembered, so passing a
    // new initialPage later does not move the pager.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { list.size }
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PlayerBackground)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        // Each page picks its content from its own item's type, so videos and images can sit next
        // to each other in one pager.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val item = list[page]

            when (item.type) {
                MediaType.VIDEO -> {
                    // Taps and double taps do nothing here, and the header overlay has no toggle.
                    VideoPlayer(
                        video = item,
                        pagerState = pagerState,
                        page = page,
                        onSingleTap = {},
                        onDoubleTap = { _, _ -> }
                    )
                }
                else -> {
                    // ContentScale.Fit keeps the whole image visible, so an image whose
                    // proportions differ from the screen's shows PlayerBackground around it.
                    showUrl(Modifier.fillMaxSize(), item.url, ContentScale.Fit)
                }
            }
        }

        // The overlay follows pagerState.currentPage, not the page being drawn, so during a swipe
        // between a video and an image the header swaps when the pager changes its current page.
        if (list[pagerState.currentPage].type == MediaType.VIDEO) {
            // Videos only get a back button over the player
            VectorImage(
                modifier = Modifier
                    .mirrorForRtl()
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .padding(start = 10.dp, top = 25.dp)
                    .noRippleClickable(true) { onBackClick() }
                    .size(35.dp)
                    .padding(5.dp)
                    .align(Alignment.TopStart),
                image = BackIcon,
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(LightContent)
            )
        } else {
            // Header with back button, date and download action
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                ShadeDarkest,
                                ShadeDarkest,
                                ShadeDark,
                                ShadeDark,
                                ShadeLight,
                                ShadeClear
                            )
                        )
                    )
                    .padding(10.dp)
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .padding(top = 26.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BackArrowIcon(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .noRippleClickable(true) { onBackClick() },
                    tint = LightContent
                )
                // createdAt is shown as it is; with its default of "" the text is blank.
                // weight(1f) fills the remaining width and pushes the download button to the end
                // of the row.
                BodyText(
                    text = list[pagerState.currentPage].createdAt,
                    color = LightContent,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 5.dp)
                )
                // safeClickable is turned off while uiState.loading is true, so a new download
                // can't start while one is running.
                VectorImage(
                    modifier = Modifier
                        .background(LightContent, CircleShape)
                        .padding(5.dp)
                        .size(22.dp)
                        .safeClickable(!uiState.loading) {
                            // The item is read at click time, so the download is for whichever
                            // page is current when the tap happens.
                            viewModel.downloadMedia(list[pagerState.currentPage])
                        },
                    image = DownloadIcon,
                    colorFilter = ColorFilter.tint(PrimaryColor)
                )
            }

            // StateView is given the shared download state directly, so loading and errors from
            // any page's download show here.
            StateView(
                loading = uiState.loading,
                error = uiState.error
            )

            // The snackbar needs both isSuccess and a true data value; a success whose data is
            // false shows nothing.
            if (uiState.isSuccess && uiState.data) {
                ShowSnackbar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    message = LocalizedStrings.strings.downloadSuccess,
                    backgroundColor = AppColors.successBackground,
                    color = AppColors.success
                )
                // The key is a constant, so the reset runs once each time this branch enters
                // composition, right after the snackbar is first composed.
                LaunchedEffect(true) {
                    viewModel.resetDownloadState()
                }
            }

            // The indicator appears only in the non-video overlay and takes its page count and
            // current page from the pager state.
            PageIndicator(
                modifier = Modifier
                    .padding(bottom = 60.dp)
                    .widthIn(max = 200.dp)
                    .align(Alignment.BottomCenter)
                    .align(Alignment.TopCenter),
                pageCount = pagerState.pageCount,
                currentPage = pagerState.currentPage
            )
        }
    }
}
