/*
 * Wraps the request settings under the serialized key new_asset_settings, so a default instance
 * nests playback_policy "public" one level down.
 */
package app.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.posts.data.source.upload_source.MuxClient.DirectUploadRequestMain")
data class DirectUploadRequestMain(
    @SerialName("new_asset_settings")
    val new_asset_settings: DirectUploadRequest = DirectUploadRequest()
)
