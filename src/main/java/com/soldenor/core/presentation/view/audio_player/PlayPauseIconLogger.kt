/*
 * Writes the play/pause icon's playing and buffering flags to the app log for debugging.
 */
package com.soldenor.core.presentation.view.audio_player

import logging.AppLogger

private suspend fun logPlayPauseState(isPlaying: Boolean, isBuffering: Boolean) {
    AppLogger.log("AppDebug: PlayPauseIcon isPlaying =" + isPlaying + " isBuffering =" + isBuffering + " ")
}
