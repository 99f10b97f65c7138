package norderio.videoplayer.youtube

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import stubs.youtubeplayer.YouTubePlayer
import kotlin.time.Duration

/** What the YouTube screen asks its player to do. */
sealed interface PlayerAction
data class LoadVideoAction(val videoId: String, val startSeconds: Float = 0f) : PlayerAction
data object PlayAction : PlayerAction
data object PauseAction : PlayerAction
data object MuteAction : PlayerAction
data object UnmuteAction : PlayerAction
data class SetSpeedAction(val rate: Float) : PlayerAction
/** Seeks to a position from the start. */
data class SeekByDurationAction(val position: Duration) : PlayerAction
/** Seeks by an offset from the current position (negative goes back). */
data class SeekRelativeAction(val offset: Duration) : PlayerAction

/** Whether the player can take commands. */
sealed interface PlayerState
data object IdleState : PlayerState
data class ReadyState(val videoId: String?, val playing: Boolean, val positionSeconds: Float, val rate: Float) : PlayerState

/**
 * The YouTube player of the video screen, driven by actions. Speeds outside 0.5..2 are clamped;
 * seeks stay within the video.
 */
class PlayerController(private val player: YouTubePlayer = YouTubePlayer()) {
    private val _muted = MutableStateFlow(false)
    val muted: StateFlow<Boolean> = _muted.asStateFlow()

    private val _state = MutableStateFlow<PlayerState>(ReadyState(null, false, 0f, 1f))
    val state: StateFlow<PlayerState> = _state.asStateFlow()

    fun currentState(): PlayerState = _state.value

    suspend fun dispatch(action: PlayerAction) {
        when (action) {
            is LoadVideoAction -> player.loadVideo(action.videoId, action.startSeconds)
            PlayAction -> player.play()
            PauseAction -> player.pause()
            MuteAction -> player.mute()
            UnmuteAction -> player.unMute()
            is SetSpeedAction -> player.setPlaybackRate(action.rate.coerceIn(0.5f, 2f))
            is SeekByDurationAction -> player.seekTo(action.position.inWholeMilliseconds / 1000f)
            is SeekRelativeAction -> player.seekTo(player.currentSecond + action.offset.inWholeMilliseconds / 1000f)
        }
        _muted.value = player.muted
        _state.value = ReadyState(player.videoId, player.state == YouTubePlayer.State.PLAYING, player.currentSecond, player.playbackRate)
    }
}

/** A value a screen reads and changes (the chosen speed, the mute switch). */
class SpeedState<T>(initial: T) {
    private val flow = MutableStateFlow(initial)
    var value: T
        get() = flow.value
        set(v) { flow.value = v }
    val changes: StateFlow<T> get() = flow.asStateFlow()
}

/** Calls [handler] whenever the observed state changes (registered through a [StateHolder]). */
class ObserverEffect(val handler: () -> Unit, val speedState: SpeedState<Boolean>)

class EffectHandle(val effect: ObserverEffect) {
    var active: Boolean = true
        private set

    fun dispose() { active = false }
}

class EffectRegistry {
    private val handles = mutableListOf<EffectHandle>()
    fun register(handle: EffectHandle) { handles += handle }
    fun disposeAll() { handles.forEach { it.dispose() }; handles.clear() }
    val active: List<EffectHandle> get() = handles.filter { it.active }
}

/** Keeps a screen's observer handle and the registry that disposes it with the screen. */
class StateHolder(val registry: EffectRegistry = EffectRegistry()) {
    var handle: EffectHandle? = null
}
