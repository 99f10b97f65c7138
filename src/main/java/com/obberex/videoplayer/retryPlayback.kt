package com.obberex.videoplayer

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import logging.Logger
import player.Loading
import player.PlayerError
import player.VideoPlayerConfig

// Rebuilds the media source and prepares the player again when a retry has been requested.
private suspend fun retryPlayback(
    controller: VideoPlayerController,
    config: VideoPlayerConfig,
    dataSourceFactory: DataSource.Factory,
    player: ExoPlayer
) {
    val retryCount = controller.retryCount

    // Runs only while Loading and after at least one retry has been counted; a count of 0 does
    // nothing.
    if (controller.currentState() is Loading && retryCount > 0) {
        Logger.debug("AndroidVideoPlayer: \uD83D\uDD04 Retry attempt $retryCount triggered")

        try {
            // The choice rests only on the URL ending: "x.m3u8" goes to HLS, anything else to
            // progressive.
            val mediaSource = if (config.url.endsWith(".m3u8")) {
                // The HLS module (media3-exoplayer-hls) is not in the build; the default factory
                // plays HLS when it is present and fails into onError otherwise.
                DefaultMediaSourceFactory(dataSourceFactory)
                    .createMediaSource(androidx.media3.common.MediaItem.fromUri(config.url))
            } else {
                ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                    .createMediaSource(androidx.media3.common.MediaItem.fromUri(config.url))
            }

            // The new source replaces the current one, and it needs prepare() before it can play.
            player.setMediaSource(mediaSource)
            player.prepare()

            if (config.options.autoPlay) {
                player.play()
            }
        } catch (e: Exception) {
            // Failures are reported through controller.onError rather than thrown to the caller.
            Logger.log(4, "AndroidVideoPlayer: Retry failed", e)
            controller.onError(PlayerError("Retry failed: ${e.message}", e))
        }
    }
}
