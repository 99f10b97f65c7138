/*
 * Connects a Media3 ExoPlayer and a VideoPlayerController in both directions. A Player.Listener
 * passes buffering, ready, ended and error events to the controller. Effects keyed on the
 * controller's state, mute flag and pending seek apply those values back to the player. The player
 * is built once per url, and the effect that registers the listener also releases the player, so
 * the two share one lifetime. A tap goes to the controller, not to the player, so the player
 * changes only after the controller's state changes.
 */
package com.obberex.videoplayer.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.obberex.videoplayer.VideoPlayerController
import player.Buffering
import player.Error
import player.Loading
import player.Paused
import player.PlayerError
import player.PlayerOptions
import player.Playing
import player.VideoPlayerConfig

/**
 * One video of a pager or a post, played on Media3 from [url] and driven by a
 * [VideoPlayerController]: it starts on its own ([autoPlay]), a tap pauses or resumes it, it loops
 * when [loop], a failure is retried by the controller, and the player is released when the item
 * leaves the screen.
 */
@Composable
fun VideoMediaItem(
    url: String,
    modifier: Modifier = Modifier,
    autoPlay: Boolean = true,
    loop: Boolean = false,
    controller: VideoPlayerController = remember(url) {
        // The default controller is keyed on url, like the player below. A new url gives a fresh
        // controller and player, but changing only autoPlay or loop rebuilds neither.
        VideoPlayerController(VideoPlayerConfig(url, PlayerOptions(autoPlay = autoPlay, loop = loop)))
    },
) {
    val context = LocalContext.current
    // prepare() runs here but playWhenReady stays at ExoPlayer's default of false. Playback starts
    // only when the state effect below sees Playing, Loading or Buffering.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            prepare()
        }
    }
    val state by controller.stateFlow.collectAsState()
    val muted by controller.muted.collectAsState()

    // The player reports back to the controller.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> controller.onBuffering()
                    // The ready event carries playWhenReady, which tells a ready player that is
                    // paused from one that is playing.
                    Player.STATE_READY -> controller.onReady(player.playWhenReady)
                    Player.STATE_ENDED -> controller.onEnded()
                    else -> Unit
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // A PlaybackException may have no message; its error code name is then used as the
                // text.
                controller.onError(PlayerError(error.message ?: error.errorCodeName))
            }
        }
        player.addListener(listener)
        // Runs when the item leaves composition or when a new url builds a new player, so an old
        // listener never stays on a released player.
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }

    // The controller's state drives the player.
    LaunchedEffect(state) {
        when (state) {
            is Playing, is Loading, is Buffering -> {
                // After an error the player falls back to STATE_IDLE. A Loading state then needs
                // prepare() again before playWhenReady can start anything.
                if (state is Loading && player.playbackState == Player.STATE_IDLE) player.prepare()
                player.playWhenReady = true
            }
            is Paused, is Error -> player.playWhenReady = false
            else -> Unit
        }
    }
    // Also runs on first composition, so the player starts at the controller's current mute flag.
    // Volume 0 keeps the track playing silently.
    LaunchedEffect(muted) { player.volume = if (muted) 0f else 1f }
    // Only a non-negative pendingSeekMs counts as a seek request. After the seek, seekDone()
    // reports it to the controller.
    LaunchedEffect(controller.pendingSeekMs) {
        if (controller.pendingSeekMs >= 0) {
            player.seekTo(controller.pendingSeekMs)
            controller.seekDone()
        }
    }

    // While Playing or Buffering a tap asks the controller to pause; in Paused, Loading, Error or
    // any other state it asks it to play. indication = null turns the ripple off.
    AndroidView(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) { if (state is Playing || state is Buffering) controller.pause() else controller.play() },
        factory = { ctx ->
            PlayerView(ctx).apply {
                // The built-in controls are hidden, so playback changes only through the tap
                // handler. RESIZE_MODE_FIT letterboxes the video inside the view.
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // factory runs once per view. update reassigns the player, so one rebuilt for a
                // new url is attached to the same PlayerView.
                this.player = player
            }
        },
        update = { it.player = player },
    )
}
