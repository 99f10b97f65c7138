/*
 * Checks that the viewer is visible and the story is a video before reading the mute flag; a null
 * story or any other media type skips the read.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.modules.stories.presentation.model.MediaType
import stories.StoryItem

internal suspend fun storyViewerScreenMuteVideo(
    // <editor-fold desc="--handle-mute-hard-control--">
    isVisible: Boolean,
    story: StoryItem?,
    isMuted: MutableState<Boolean>
    // </editor-fold>
) {

    // <editor-fold desc="--handle-mute-hard-control--">
    if (isVisible && story?.mediaType == MediaType.VIDEO) {
        isMuted.value
    }
    // </editor-fold>
}
