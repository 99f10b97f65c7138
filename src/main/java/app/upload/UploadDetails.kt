/*
 * Carries the asset_id of an upload, read from the serialized key asset_id, which has no default.
 */
package app.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.posts.data.source.upload_source.MuxClient.UploadDetails")
data class UploadDetails(
    @SerialName("asset_id")
    val asset_id: String
)
