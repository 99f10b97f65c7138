/*
 * Stand-in for the YouTube player (the IFrame player the app embeds to play YouTube videos),
 * which needs YouTube's web player and network. It keeps the player's state as the real one
 * reports it: the loaded video, playing or paused, muted, the rate and the position in seconds.
 * Nothing is decoded or drawn.
 */
package stubs.youtubeplayer

class YouTubePlayer {
    enum class State { UNSTARTED, BUFFERING, PLAYING, PAUSED, ENDED }

    var videoId: String? = null
        private set
    var state: State = State.UNSTARTED
        private set
    var muted: Boolean = false
        private set
    var playbackRate: Float = 1f
        private set
    var currentSecond: Float = 0f
        private set

    /** Length of the loaded video; the stand-in treats every video as ten minutes long. */
    val durationSeconds: Float get() = if (videoId == null) 0f else 600f

    fun loadVideo(videoId: String, startSeconds: Float) {
        this.videoId = videoId
        currentSecond = startSeconds.coerceAtLeast(0f)
        state = State.PLAYING
    }

    fun play() { if (videoId != null) state = State.PLAYING }
    fun pause() { if (videoId != null) state = State.PAUSED }
    fun mute() { muted = true }
    fun unMute() { muted = false }
    fun setPlaybackRate(rate: Float) { playbackRate = rate }
    fun seekTo(seconds: Float) { currentSecond = seconds.coerceIn(0f, durationSeconds) }
}
