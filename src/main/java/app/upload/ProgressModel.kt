/*
 * Upload progress snapshot holding sent and total sizes, display text, and a status that starts at
 * STARTED.
 */
package app.upload

import com.soldenor.modules.posts.data.VideoUploadStatus

data class ProgressModel(
    val progress: Float,
    val totalSize: Double,
    val sentSize: Double,
    val progressText: String,
    val status: VideoUploadStatus = VideoUploadStatus.STARTED,
)
