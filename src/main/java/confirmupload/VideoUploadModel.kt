/*
 * Holds the state of one video upload: the original and compressed file paths, status and progress
 * figures, thumbnails, and the upload responses. Every property has a default, so an empty
 * instance can be built and then filled through copy.
 */
package confirmupload

import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.posts.data.VideoUploadStatus
import com.soldenor.modules.posts.data.source.upload_source.BunnyResponse
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Contextual properties are typed Any?, so their serializers must be found in the serializers
 * module at runtime.
 */
@Serializable
@SerialName("com.soldenor.modules.posts.data.VideoUploadModel")
data class VideoUploadModel constructor(public val compressedPath: kotlin.String = "", public val originalPath: kotlin.String = "", public val status: VideoUploadStatus = VideoUploadStatus.NONE, public val progressText: kotlin.String = "", public val progress: kotlin.Float = 0f, public val totalSent: kotlin.Double = 0.0, public val totalSize: kotlin.Double = 0.0, public val referID: kotlin.String = "", public val isValid: kotlin.Boolean = false, public val thumbnail: kotlin.String = "", @Contextual public val data: kotlin.Any? = null, @Contextual public val thumbnailToDisplay: kotlin.Any? = null, public val mediaSource: MediaSourceType = MediaSourceType.NONE, public val mediaUploadModel: MediaUploadModel = MediaUploadModel(""), public val bunnyResponse: BunnyResponse? = null)
