package com.obberex.core.image

/** Kind of media picked, captured or shown: a photo, a video, an audio file or a recording. */
enum class MediaType {
    IMAGE,
    VIDEO,
    AUDIO,
    RECORD_AUDIO,
    RECORD_VIDEO,
}
