/*
 * Holds an upload's id and url, both required strings, as read from serialized data.
 */
package app.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.posts.data.source.upload_source.MuxClient.DirectUpload")
data class DirectUpload(
    val id: String,
    val url: String
)
