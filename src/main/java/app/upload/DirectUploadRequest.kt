/*
 * Request settings with one field, playback_policy, which is "public" whenever no value is given.
 */
package app.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.posts.data.source.upload_source.MuxClient.DirectUploadRequest")
data class DirectUploadRequest(
    val playback_policy: String = "public"
)
