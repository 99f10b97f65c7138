package norderio.videoplayer.model

/** Playback speeds the YouTube player offers, in this order: 0.5, 1, 1.5 and 2 times. */
enum class PlayerSpeed { HALF, NORMAL, ONE_AND_HALF, DOUBLE }
