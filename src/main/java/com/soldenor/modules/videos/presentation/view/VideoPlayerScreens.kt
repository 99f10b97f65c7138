package com.soldenor.modules.videos.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithState
import com.soldenor.modules.gallery.base.presentation.viewmodel.GalleryBaseViewModel
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import app.ui.render.showUrl
import com.obberex.videoplayer.ui.VideoMediaItem
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import com.soldenor.safeAreaPadding
import com.soldenor.statusBarPadding
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import app.ui.render.mirrorForRtl
import components.BackIcon
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.downloadIcon
import indicator.PageIndicator
import modifiers.noRippleClickable
import org.koin.compose.koinInject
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
    // The scaffold's back action and the on-screen back button both end in onFinish.
    BackScaffold(onBackClick = onFinish) {
        VideosPlayerScreen(videos, initialPage,onFinish)
    }
}



@Composable
fun VideosPlayerScreen(
    list: List<VideoPlayerUIModel>,
    initialPage: Int,
    onBackClick: () -> Unit
) {
    // Download state comes from the injected view model, which also performs the download.
    val viewModel: GalleryBaseViewModel = koinInject()
    val uiState by viewModel.downloadState.uiModel.collectAsState()

    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { list.size }
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PlayerBackground)
            .padding(bottom = safeAreaPadding)
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val item = list[page]

            // Any type other than VIDEO, including future ones, is shown as a full image loaded
            // from the same url.
            when (item.type) {
                MediaType.VIDEO -> {
                    VideoMediaItem(
                        url = item.url,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                else -> {
                    showUrl(Modifier.fillMaxSize(), item.url, ContentScale.Fit)
                }
            }
        }

        // Assumes list is non-empty and initialPage lies in 0 until list.size; otherwise this
        // index lookup throws. Video pages get only a back button, while every other type gets the
        // header, download feedback and page indicator.
        if (list[pagerState.currentPage].type == MediaType.VIDEO) {
            // Videos only get a back button over the player
            BackIcon(
                modifier = Modifier
                    .padding(start = 10.dp, top = statusBarPadding + 25.dp)
                    .noRippleClickable(true) { onBackClick() }
                    .size(35.dp)
                    .padding(5.dp)
                    .align(Alignment.TopStart),
                tint = LightContent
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
                    .padding(top = safeAreaPadding + 26.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BackIcon(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .noRippleClickable(true) { onBackClick() },
                    tint = LightContent
                )
                // createdAt defaults to an empty string, so this text can be blank.
                BodyText(
                    text = list[pagerState.currentPage].createdAt,
                    color = LightContent,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 5.dp)
                )
                Image(
                    painter = painterResource(Res.drawable.downloadIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .background(LightContent, CircleShape)
                        .padding(5.dp)
                        .size(22.dp)
                        .clickable(enabled = !uiState.loading) {
                            // Reads the current page at tap time, so the item downloaded is the
                            // one on screen when tapped.
                            viewModel.downloadMedia(list[pagerState.currentPage])
                        },
                    colorFilter = ColorFilter.tint(PrimaryColor)
                )
            }

            SoldeNorToolBarWithState(
                Modifier.fillMaxSize(),
                isLoading = uiState.loading,
                error = uiState.error
            )

            // data must also be true. A successful state whose data is false shows no message.
            if (uiState.isSuccess && uiState.data) {
                ShowSnackbar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    message = theme.LocalizedStrings.strings.downloadSuccess
                )
                // Keyed on a constant, so it runs once each time this branch enters composition.
                // Resetting clears the success state, which keeps the message from reappearing on
                // later recompositions.
                LaunchedEffect(true) {
                    viewModel.resetDownloadState()
                }
            }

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
