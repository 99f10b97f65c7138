/*
 * Maps the controller's current state once into a UI status and passes it to the callback.
 * Playing, paused and buffering statuses carry the results of h() on both given objects, and
 * loading starts at zero. Failures become an error status with the message and the attempt count.
 */
package com.obberex.videoplayer.mediaviewer.video

import playback.BufferingState
import playback.DecodeError
import playback.EndedState
import playback.FailedState
import playback.GenericError
import playback.IdleState
import playback.LoadingState
import playback.NetworkError
import playback.PausedState
import playback.PlayingState
import playback.SourceError
import U0.x0_2
import com.obberex.videoplayer.VideoPlayerController
import ui.BufferingStatus
import ui.ErrorStatus
import ui.LoadingStatus
import ui.PausedStatus
import ui.PlayerStatus
import ui.PlayingStatus
import ui.SimpleStatus

internal fun reportControllerState(
    controller: VideoPlayerController,
    startState: x0_2,
    endState: x0_2,
    onResult: (PlayerStatus) -> Unit
) {
    // The state is read only once, so the status reflects this moment; later changes need another
    // call.
    val rawState = controller.currentState()
    onResult(
        when (rawState) {
            is IdleState -> SimpleStatus.Idle
            is LoadingState -> LoadingStatus(0f)
            is PlayingState -> PlayingStatus(
                startState.h(),
                endState.h()
            )
            is PausedState -> PausedStatus(
                startState.h(),
                endState.h()
            )
            is BufferingState -> BufferingStatus(
                startState.h(),
                endState.h()
            )
            is EndedState -> SimpleStatus.Ended
            is FailedState -> {
                val videoPlayerError = rawState.error
                // With no else branch, this when only compiles while these four cases cover every
                // error type.
                val error = when (videoPlayerError) {
                    is NetworkError -> videoPlayerError.message
                    is SourceError -> videoPlayerError.message
                    is DecodeError -> videoPlayerError.message
                    is GenericError -> videoPlayerError.message
                }
                // For example, attempt 2 gives a retrying status and attempt 3 does not.
                val attempt = rawState.attempt
                // Still retrying while fewer than three attempts were made
                ErrorStatus(
                    error,
                    attempt < 3,
                    attempt
                )
            }
            // Any other state is reported as idle
            else -> SimpleStatus.Idle
        },
    )
}
