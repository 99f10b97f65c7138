package com.soldenor.modules.base.presentation.uimodel

import kotlinx.serialization.Serializable

/**
 * Where an uploaded medium belongs: it picks the confirm call after a video upload (post
 * attachment, gallery item, child video) and the screen that started the pick. NONE is the
 * default of an upload model.
 */
@Serializable
enum class MediaSourceType {
    NONE,
    POST,
    POSTS,
    STORIES,
    GALLERY,
    GALLERY_VIDEO,
    CHILD,
    CHILD_PROFILE,
    CHILD_PROGRESS_VIDEO,
    USER_PROFILE,
    REPORT,
    CHAT,
    CHAT_MULTIPLE,
    CREATE_CHAT,
}
