/*
 * Holds one video's compression state (paths, status, progress and sizes), defaulting to blank
 * paths and NONE status.
 */
package com.soldenor.modules.posts.data

data class VideoCompressModel(
    val compressedPath: String = "",
    val originalPath: String = "",
    val status: VideoCompressStatus = VideoCompressStatus.NONE,
    val progress: Float = 0F, val totalSent: Double = 0.0, val totalSize: Double = 0.0
) {
    /**
     * Progress and sizes are not checked, so blank paths with NONE status count as empty whatever
     * they hold.
     */
    fun isEmpty() =
        compressedPath.isEmpty() && originalPath.isEmpty() && status == VideoCompressStatus.NONE
}
