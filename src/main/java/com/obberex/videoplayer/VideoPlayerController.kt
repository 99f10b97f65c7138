package com.obberex.videoplayer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import player.Buffering
import player.Ended
import player.Error
import player.Idle
import player.Loading
import player.Paused
import player.PlaybackState
import player.PlayerCommand
import player.PlayerError
import player.PlayerToggle
import player.Playing
import player.VideoPlayerConfig

/**
 * The state of one video on screen, independent of the Media3 player that shows it: the screen
 * sends commands, the player view follows [stateFlow] (play, pause, stop) and reports back
 * positions, buffering, the end and errors. A failed video is retried by [config]'s strategy.
 */
class VideoPlayerController(val config: VideoPlayerConfig) {
    private val _state = MutableStateFlow<PlaybackState>(if (config.options.autoPlay) Loading else Idle)
    val stateFlow: StateFlow<PlaybackState> = _state.asStateFlow()

    private val _muted = MutableStateFlow(config.options.startMuted)
    val muted: StateFlow<Boolean> = _muted.asStateFlow()

    /** Tries made since the last failure. */
    var retryCount: Int = 0

    /** In milliseconds, as the player last reported them. */
    var duration: Long = 0L
    var currentPosition: Long = 0L
    var bufferedPosition: Long = 0L

    /** Where to seek once the player is ready; -1 for none. */
    var pendingSeekMs: Long = -1L
        private set

    fun state(): PlaybackState = _state.value
    fun currentState(): PlaybackState = _state.value

    fun setState(state: PlaybackState) {
        _state.value = state
        if (state == Playing) retryCount = 0
    }

    fun isMuted(): Boolean = _muted.value

    fun play() {
        if (_state.value !is Error) setState(if (_state.value == Idle || _state.value == Ended) Loading else Playing)
    }

    fun pause() {
        if (_state.value == Playing || _state.value == Buffering || _state.value == Loading) setState(Paused)
    }

    fun dispatch(command: PlayerCommand) = send(command)

    fun send(command: PlayerCommand) {
        when (command) {
            PlayerCommand.Play -> play()
            PlayerCommand.Pause -> pause()
            PlayerCommand.Stop -> { setState(Idle); currentPosition = 0L }
            PlayerCommand.ToggleMute -> _muted.value = !_muted.value
            is PlayerCommand.SeekTo -> { pendingSeekMs = command.positionMs.coerceAtLeast(0L); currentPosition = pendingSeekMs }
            is PlayerToggle -> if (command.paused) pause() else play()
        }
    }

    /** The player took the pending seek. */
    fun seekDone() {
        pendingSeekMs = -1L
    }

    /** The player reports it is ready and playing or waiting. */
    fun onReady(playing: Boolean) = setState(if (playing) Playing else Paused)

    fun onBuffering() {
        if (_state.value == Playing || _state.value == Loading) setState(Buffering)
    }

    fun onEnded() = setState(Ended)

    /** A failure: shown as Error once the retries are used up, else a new try is loaded. */
    fun onError(error: PlayerError) {
        if (retryCount < config.retryStrategy.maxRetries) {
            retryCount++
            setState(Loading)
        } else {
            setState(Error(error))
        }
    }

    /** Tries again from the start after an error the user saw. */
    fun retry() {
        retryCount = 0
        setState(Loading)
    }
}
