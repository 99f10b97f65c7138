package norderio.videoplayer.ui.youtube

/** The YouTube screen's seek step (seconds) and who hears about mute changes. */
class SeekState(
    val seekInterval: Int = 10,
    val onMutedChanged: ((Boolean) -> Unit)? = null,
)
