package com.obberex.videoplayer.mediaviewer

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.render.showUrl
import com.obberex.videoplayer.ui.VideoMediaItem
import com.soldenor.core.extensions.BackScaffold
import components.BackIcon
import destinations.MediaViewerDestination
import indicator.PageIndicator
import kotlinx.coroutines.delay
import modifiers.noRippleClickable
import theme.LightContent
import theme.PreviewBackground
import viewerdata.MediaItem
import viewerdata.MediaListStore

/** How long a story page stays before the viewer moves on. */
const val STORY_PAGE_MILLIS = 5_000L

/** The page a story viewer shows after [page] of [count], or null after the last one. */
fun nextStoryPage(page: Int, count: Int): Int? = (page + 1).takeIf { it < count }

/**
 * The full-screen media viewer: the items a screen registered under the destination's key, as a
 * pager opened at its index. Images zoom in with a double tap, then pinch (1x to 4x) and pan, videos play in place, stories
 * move on by themselves every 5 s and close after the last page. Back or the arrow closes it.
 */
@Composable
fun MediaViewerScreen(destination: MediaViewerDestination, onBack: () -> Unit) {
    val items = remember(destination.mediaKey) { MediaListStore.get(destination.mediaKey) }
    val isStory = destination.source == MediaViewerSource.STORY.name
    BackScaffold(onBack = onBack) {
        Box(Modifier.fillMaxSize().background(PreviewBackground)) {
            if (items.isEmpty()) {
                LaunchedEffect(Unit) { onBack() }
                return@Box
            }
            val pagerState = rememberPagerState(
                initialPage = destination.index.coerceIn(0, items.lastIndex),
                pageCount = { items.size },
            )
            if (isStory) {
                LaunchedEffect(pagerState.currentPage) {
                    delay(STORY_PAGE_MILLIS)
                    val next = nextStoryPage(pagerState.currentPage, items.size)
                    if (next == null) onBack() else pagerState.animateScrollToPage(next)
                }
            }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                MediaPage(items[page], isCurrent = page == pagerState.currentPage)
            }
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.TopStart).padding(top = 32.dp, start = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BackIcon(
                    modifier = Modifier.size(35.dp).padding(5.dp).noRippleClickable(true) { onBack() }.testTag("mediaViewerBack"),
                    tint = LightContent,
                )
                val current = items[pagerState.currentPage]
                Column(Modifier.padding(start = 8.dp)) {
                    current.senderName?.let { Text(it, color = LightContent) }
                    current.timestamp?.let { Text(it, color = LightContent) }
                }
            }
            items[pagerState.currentPage].caption?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = LightContent, modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 48.dp, start = 16.dp, end = 16.dp))
            }
            PageIndicator(
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp),
                pageCount = items.size,
                currentPage = pagerState.currentPage,
            )
        }
    }
}

/** One page: a playable video (playing only while it is the page shown) or a zoomable image. */
@Composable
private fun MediaPage(item: MediaItem, isCurrent: Boolean) {
    if (item.isPlayableVideo) {
        if (isCurrent) VideoMediaItem(url = item.url, modifier = Modifier.fillMaxSize())
        else showUrl(Modifier.fillMaxSize(), item.thumbnailUrl, ContentScale.Fit)
    } else {
        val scale = remember { mutableFloatStateOf(1f) }
        val offsetX = remember { mutableFloatStateOf(0f) }
        val offsetY = remember { mutableFloatStateOf(0f) }
        val zoomed = remember { mutableStateOf(false) }
        showUrl(
            Modifier
                .fillMaxSize()
                .pointerInput(item.id, zoomed.value) {
                    if (!zoomed.value) {
                        // At 1x swipes belong to the pager; a double tap zooms in.
                        detectTapGestures(onDoubleTap = {
                            scale.floatValue = 2.5f
                            zoomed.value = true
                        })
                    } else {
                        // Zoomed in: pinch (1x to 4x) and pan; back at 1x the pager swipes again.
                        detectTransformGestures { _, pan, zoom, _ ->
                            scale.floatValue = (scale.floatValue * zoom).coerceIn(1f, 4f)
                            offsetX.floatValue += pan.x
                            offsetY.floatValue += pan.y
                            if (scale.floatValue <= 1f) {
                                offsetX.floatValue = 0f
                                offsetY.floatValue = 0f
                                zoomed.value = false
                            }
                        }
                    }
                }
                .graphicsLayer(
                    scaleX = scale.floatValue,
                    scaleY = scale.floatValue,
                    translationX = offsetX.floatValue,
                    translationY = offsetY.floatValue,
                ),
            item.url,
            ContentScale.Fit,
        )
    }
}
