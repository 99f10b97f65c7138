/*
 * Sets the selection flag to whether the given audio URL equals the player's id.
 */
package com.soldenor.core.presentation.view.audio_player

import androidx.compose.runtime.MutableState
import app.player.ui.AudioUI

private suspend fun syncSelection(audioUrl: String?, player: AudioUI, isSelected: MutableState<Boolean>) {
    isSelected.value = audioUrl == player.id
}
