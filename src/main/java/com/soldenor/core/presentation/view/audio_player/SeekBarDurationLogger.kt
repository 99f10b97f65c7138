/*
 * Logs the seek bar's current position and total duration for debugging.
 */
package com.soldenor.core.presentation.view.audio_player

import logging.AppLogger

private suspend fun logSeekBarDuration(currentDuration: Long, totalDuration: Long) {
    AppLogger.log("AppDebug: SeekBarAndDuration currentDuration =" + currentDuration + " total = " + totalDuration)
}
