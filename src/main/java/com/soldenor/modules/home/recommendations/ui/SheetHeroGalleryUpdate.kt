/*
 * Sends the video player controller a PlayerToggle built from the current gallery-mode flag.
 */
package com.soldenor.modules.home.recommendations.ui

import com.obberex.videoplayer.VideoPlayerController
import player.PlayerToggle
import uistate.MutableValue

internal fun updateSheetHeroGallery(
    controller: VideoPlayerController,
    galleryModeActive: MutableValue<Boolean>,
) {
    controller.send(PlayerToggle(galleryModeActive.value))
}
