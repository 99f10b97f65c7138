/*
 * Plays one looping video in a full-size media3 PlayerView and keeps an image overlay on top until
 * the first frame is drawn. The player reads through the app's shared SimpleCache and falls back
 * to the network data source for anything not cached. The overlay state is a pair: the image model
 * and a flag that the first-frame listener clears and disposal sets again. A lifecycle observer
 * pauses playback on stop and resumes it on start, and the player is released when the composable
 * leaves composition.
 */
package com.soldenor.modules.videos.presentation.view

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import org.koin.compose.koinInject
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * onDoubleTap receives the player and the tap position. onStop runs after the player is paused,
 * and onDispose runs after the player is released.
 */
@Composable
fun VideoPlayer(
    video: VideoPlayerUIModel,
    pagerState: PagerState,
    page: Int,
    onSingleTap: (ExoPlayer) -> Unit,
    onDoubleTap: (ExoPlayer, Offset) -> Unit,
    onDispose: () -> Unit = {},
    onStop: () -> Unit = {}
) {
    val context = LocalContext.current
    // The app's video cache (one SimpleCache for the process, from Koin).
    val videoCache = koinInject<SimpleCache>()
    // first: thumbnail url, second: whether the thumbnail is still shown over the video
    var playerState by remember { mutableStateOf<Pair<String?, Boolean>>(null to true) }
    // The key never changes, so this runs once when the composable enters composition.
    LaunchedEffect(true) {
        withContext(Dispatchers.IO)
        {
            withContext(Dispatchers.Main)
            {
                // The second value is kept, so the overlay stays hidden if the first frame was
                // already drawn before this assignment.
                playerState = video.url to playerState.second
            }
        }
    }

    // remember keeps one ExoPlayer across recompositions, and video.url is read only here, when
    // the player is built.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            // Reads are served from videoCache, and any miss is fetched from DefaultDataSource.
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(videoCache)
                .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
            setMediaSource(
                ProgressiveMediaSource.Factory(cacheDataSourceFactory, DefaultExtractorsFactory())
                    .createMediaSource(MediaItem.Builder().setUri(video.url).build())
            )
            // prepare() starts loading, and playWhenReady below makes playback begin as soon as
            // enough is buffered.
            prepare()
            addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    // Clearing the flag removes the overlay once real video is on screen.
                    playerState = playerState.first to false
                }
            })
            playWhenReady = true
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            // REPEAT_MODE_ONE loops the same clip indefinitely.
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Keyed on the owner, so a new lifecycle owner re-registers the observer and the old one is
    // removed.
    DisposableEffect(lifecycleOwner.value) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    player.pause()
                    onStop()
                }
                Lifecycle.Event.ON_START -> {
                    player.play()
                }
                else -> {}
            }
        }
        // When added, the observer is brought up to the current lifecycle state, so ON_START can
        // arrive right away.
        lifecycleOwner.value.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.value.lifecycle.removeObserver(observer)
        }
    }
    AndroidView(
        factory = {
            PlayerView(context).apply {
                this.player = player
                useController = true
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = Modifier.pointerInput(Unit) {
            // Only double taps are forwarded, together with the tap offset inside the player view.
            detectTapGestures(
                onDoubleTap = { offset -> onDoubleTap(player, offset) },
                onTap = { }
            )
        }
    )
    // The Unit key means this cleanup runs only when the composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            player.release()
            onDispose()
            // Setting the flag back to true shows the overlay again if this state is read after
            // disposal.
            playerState = playerState.first to true
        }
    }
    // The image is emitted after AndroidView, so it draws over the video.
    if (playerState.second) {
        InstaImage(
            modifier = Modifier.fillMaxSize(),
            model = playerState.first,
            contentScale = ContentScale.Fit
        )
    }

}
