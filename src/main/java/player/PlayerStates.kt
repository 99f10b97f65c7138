package player

/** What a video player is doing. */
sealed interface PlaybackState
data object Idle : PlaybackState
data object Loading : PlaybackState
data object Buffering : PlaybackState
data object Playing : PlaybackState
data object Paused : PlaybackState
data object Ended : PlaybackState
data class Error(val error: PlayerError) : PlaybackState

data class PlayerError(val message: String, val cause: Throwable? = null)

/** How to play: start on its own, loop, start muted. */
data class PlayerOptions(val autoPlay: Boolean = true, val loop: Boolean = false, val startMuted: Boolean = false)

/** After a failure, waits longer before each new try, up to [maxRetries] tries. */
data class RetryStrategy(val maxRetries: Int = 3, val initialDelayMs: Long = 1_000L) {
    suspend fun executeRetry(attempt: Int, retry: () -> Unit): Boolean {
        if (attempt >= maxRetries) return false
        kotlinx.coroutines.delay(initialDelayMs shl attempt.coerceAtMost(5))
        retry()
        return true
    }
}

data class VideoPlayerConfig(
    val url: String,
    val options: PlayerOptions = PlayerOptions(),
    val retryStrategy: RetryStrategy = RetryStrategy(),
)

/** Commands a screen sends to its player. */
sealed interface PlayerCommand {
    data object Play : PlayerCommand
    data object Pause : PlayerCommand
    data object Stop : PlayerCommand
    data object ToggleMute : PlayerCommand
    data class SeekTo(val positionMs: Long) : PlayerCommand
}

/** Turns playback on or off (a gallery mode on top of the video pauses it). */
data class PlayerToggle(val paused: Boolean) : PlayerCommand
