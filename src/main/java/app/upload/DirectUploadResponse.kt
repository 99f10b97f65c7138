/*
 * Reads a response whose data field holds a DirectUpload; decoding fails when data is absent,
 * since it has no default.
 */
package app.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.posts.data.source.upload_source.MuxClient.DirectUploadResponse")
data class DirectUploadResponse(
    val data: DirectUpload
)
