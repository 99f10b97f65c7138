package com.obberex.videoplayer.mediaviewer

/** The screen a media viewer session was opened from; stories auto-advance, the rest do not. */
enum class MediaViewerSource {
    ALBUM,
    CHILD_MEMORIES,
    NURSERY_GALLERY,
    CHAT,
    NOTIFICATION,
    PROFILE,
    POST,
    STORY,
}
