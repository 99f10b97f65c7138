/*
 * Shows a full-screen horizontal pager of videos and images that opens on a chosen page, with a
 * back control and, on image pages, a header with a download button. VideoPlayerActivity wraps the
 * screen in its own component context and sends system back to onFinish. VideosPlayerScreen draws
 * a VideoPlayer or a zoomable InstaImage for each page, then picks the overlay from the current
 * page's type. Downloads go through BaseGalleryViewModel, whose collected loading state disables
 * the button, shows progress or errors, and drives a success snackbar that a delayed effect later
 * clears.
 */
package com.soldenor.modules.videos.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.extensions.clickWithDisable
import com.soldenor.core.presentation.LocalStrings
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.core.presentation.view.ui.rememberZoomState
import com.soldenor.core.presentation.view.ui.zoomable
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ShowLoadingAndError
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.gallery.base.presentation.viewmodel.BaseGalleryViewModel
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import com.soldenor.R
import kotlinx.coroutines.delay
import theme.AppColors

@Composable
fun VideoPlayerActivity(
    videos: List<VideoPlayerUIModel>,
    selectedIndex: Int = 0,
    onFinish: () -> Unit,
) {
    // With an empty list nothing is drawn and no back handler is registered, so system back is not
    // intercepted here and the screen never indexes an empty list.
    if (videos.isNotEmpty()) {
        // Gives the screen's descendants a component context backed by a fresh LifecycleRegistry.
        ProvideComponentContext(DefaultComponentContext(LifecycleRegistry())) {
            VideosPlayerScreen(
                list = videos,
                initialPage = selectedIndex,
                onBackClick = { onFinish() }
            )
        }

        // While this is composed, system back calls the same onFinish as the on-screen back
        // controls.
        BackHandler {
            onFinish()
        }
    }

}

@Composable
internal fun VideosPlayerScreen(
    list: List<VideoPlayerUIModel>,
    initialPage: Int,
    onBackClick: () -> Unit
) {
    // Collecting loadingState makes the download button's enabled state, the loader and the
    // snackbar recompose whenever the view model updates it.
    val viewModel = viewModel<BaseGalleryViewModel>()
    val loadingState by viewModel.loadingState.uiModel.collectAsState()
    // The overlay below reads list[pageState.currentPage], so initialPage is treated as an index
    // into list.
    val pageState = rememberPagerState(initialPage = initialPage)
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp))
            .background(AppColors.background)
    ) {
        // One page per list item; the lambda's it is the page index.
        HorizontalPager(
            pageCount = list.size,
            state = pageState
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                if (list[it].type == MediaType.VIDEO)
                    // The player gets the pager state and its own page index, and all three
                    // callbacks are no-ops.
                    VideoPlayer(list[it], pageState, it, {}, { _, _ -> }, {})
                else
                    InstaImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .zoomable(rememberZoomState()),
                        url = list[it].url,
                        contentScale = ContentScale.FillWidth
                    )
                // Places a divider at the bottom-start of every page, over the media.
                Column(
                    Modifier.align(Alignment.BottomStart)
                ) {
                    Divider()
                }
            }
        }
        // The overlay follows the page the user is on. For example, swiping from a video at page 0
        // to an image at page 1 sets currentPage to 1, which swaps the round back button for the
        // gradient header with the date and download button.
        if (list[pageState.currentPage].type == MediaType.VIDEO) {
            androidx.compose.foundation.Image(
                painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp, top = 20.dp)
                    .size(35.dp)
                    .background(AppColors.accent, CircleShape)
                    .padding(5.dp)
                    .align(Alignment.TopStart)
                    .clickable { onBackClick() })
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                AppColors.background,
                                AppColors.gradientFirst,
                                AppColors.gradientSecond,
                                AppColors.gradientThird,
                                AppColors.gradientFourth
                            )
                        )
                    )
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                BackIcon(modifier = Modifier.clickable {
                    onBackClick()
                }, color = AppColors.accent)
                // weight(1f) makes the date text fill the space between the back icon and the
                // download button, which pushes the button to the end of the row.
                MessageText(
                    modifier = Modifier.weight(1f)
                        .padding(horizontal = 5.dp),
                    text = list[pageState.currentPage].createdAt,
                    color = AppColors.accent
                )
                androidx.compose.foundation.Image(
                    painterResource(R.drawable.ic_download),
                    modifier = Modifier
                        .background(AppColors.accent, CircleShape)
                        .padding(5.dp)
                        .size(25.dp)
                        .clickWithDisable(loadingState.loading.not()) {
                            // Only the current page's image is downloaded, and a null image makes
                            // the tap do nothing. The click is disabled while loading, so a new
                            // download cannot start on top of one in progress.
                            list[pageState.currentPage].image?.let {
                                viewModel.downloadImages(
                                    listOf(it)
                                )
                            }
                        },
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppColors.iconTint)
                )
            }
            // The loading and error indicators are drawn only in the non-video branch.
            ShowLoadingAndError(loading = loadingState.loading, error = loadingState.error)
            // data == true marks a finished successful download, which shows the snackbar along
            // the bottom edge.
            if (loadingState.isSuccess &&  loadingState.data == true){
                ShowSnackbar(
                    modifier = Modifier
                        .fillMaxWidth().align(Alignment.BottomCenter),
                    text = LocalStrings.current.downloadSuccessMessage
                )
                // Clears the download result so the message goes away after a while
                LaunchedEffect(true) {
                    // The effect starts when this branch enters composition. After 4000 ms it sets
                    // the data to false, the condition above fails, and the snackbar leaves
                    // composition. The next successful download re-enters composition and starts a
                    // new timer.
                    delay(timeMillis = 4000)
                    viewModel.loadingState.assignData(false)
                }
            }
        }
    }

}
