package com.soldenor.modules.posts.data

import kotlinx.serialization.Serializable

/**
 * Stages of a video upload as the progress banner shows them: compression (STARTED, IN_PROGRESS),
 * sending (UPLOADING), the host preparing the asset (PROCESSING_AFTER_UPLOAD), then an end state.
 * NONE is the idle state.
 */
@Serializable
enum class VideoUploadStatus {
    STARTED,
    IN_PROGRESS,
    UPLOADING,
    PROCESSING_AFTER_UPLOAD,
    SUCCESS,
    FAILED,
    CANCELED,
    NONE,
}
