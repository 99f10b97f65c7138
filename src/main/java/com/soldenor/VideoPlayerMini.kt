/*
 * A muted, looping inline video with a volume toggle icon in its bottom corner. The clip is read
 * through the SimpleCache from Koin: a progressive media source pulls its bytes through
 * CacheDataSource, which falls back to DefaultDataSource for anything not cached. The host
 * lifecycle pauses and resumes the player and reports each pause through onVideoGoBackground.
 * Leaving composition releases the player and then calls onVideoDispose. isMuted is the only UI
 * state; an effect keyed on it keeps the player's volume and the icon in step.
 */
package com.soldenor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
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
import components.AppIcon
import modifiers.noRippleClickable
import org.koin.compose.koinInject
import resources.Res
import resources.ic_volume_off
import resources.ic_volume_on

@Composable
fun VideoPlayerMini(
    modifier: androidx.compose.ui.Modifier,
    url: String,
    onVideoDispose: () -> Unit,
    onVideoGoBackground: () -> Unit
) {
    // Starts true, so the first frames play silently. muteIcon follows it and is written only by
    // the effect below.
    val isMuted = remember { mutableStateOf(true) }
    val muteIcon = remember { mutableStateOf(Res.drawable.ic_volume_off) }
    // Injected rather than created here, so every mini player reads and fills the same cache.
    val cache = koinInject<SimpleCache>()
    val context = LocalContext.current
    val dataSourceFactory = remember {
        DefaultDataSource
            .Factory(context)
    }
    // CacheDataSource serves cached bytes first and fetches misses through dataSourceFactory,
    // which handles http, file and content Uris.
    val cacheDataSourceFactory = remember {
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(dataSourceFactory)
    }
    // remember has no key, so url is read only here, on first composition. ProgressiveMediaSource
    // with DefaultExtractorsFactory plays single-file containers such as MP4, not adaptive
    // manifests.
    val player = remember {
        val exoPlayer =
            ExoPlayer
                .Builder(context)
                .build()
        val extractorsFactory =
            DefaultExtractorsFactory()
        val mediaSource = ProgressiveMediaSource
            .Factory(
                cacheDataSourceFactory,
                extractorsFactory
            )
            .createMediaSource(
                MediaItem.fromUri(url)
            )
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        exoPlayer
    }
    // These sit outside remember, so they are reapplied to the same player on every recomposition.
    player.playWhenReady = true
    // SCALE_TO_FIT shows the whole frame inside the surface without cropping.
    player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
    // With a single media item, REPEAT_MODE_ALL loops that one clip.
    player.repeatMode = Player.REPEAT_MODE_ALL
    // Also runs on first composition, so the mini player starts at volume 0 to match the initial
    // muted state.
    LaunchedEffect(isMuted.value) {
        player.volume = if (isMuted.value) 0f else 1f
        muteIcon.value = if (isMuted.value) Res.drawable.ic_volume_off else Res.drawable.ic_volume_on
    }
    Box(
        modifier = modifier
    ) {
        // factory runs once, so the view keeps the same player for its lifetime. useController =
        // false hides Media3's controls, which leaves the mute icon as the only control.
        AndroidView(
            factory = {
                PlayerView(context)
                    .also {
                        it.player = player
                        it.useController = false
                    }
            },
            modifier = Modifier
                .fillMaxSize()
        )
        // Releases the player when this mini player leaves composition; it is not rebuilt if url
        // changes.
        val lifecycleOwner = LocalLifecycleOwner.current
        // ON_PAUSE pauses playback and tells the caller the screen went to the background.
        // ON_RESUME resumes without any callback, and all other events are ignored.
        DisposableEffect(Unit) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        player.pause()
                        onVideoGoBackground()
                    }
                    Lifecycle.Event.ON_RESUME -> player.play()
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // The observer is removed before release(), so no later ON_PAUSE or ON_RESUME reaches
            // a released player. onVideoDispose runs last, after the player is gone.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                player.release()
                onVideoDispose()
            }
        }
        AppIcon(
            Modifier
                .align(Alignment.BottomEnd)
                .padding(10.dp)
                .noRippleClickable(true) {
                    // Flipping the flag restarts the LaunchedEffect above, which updates the
                    // volume and the icon together.
                    isMuted.value = !isMuted.value
                },
            muteIcon.value
        )
    }
}
