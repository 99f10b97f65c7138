/*
 * Serializable wrapper that decodes a top-level data object into VideoDetails.
 */
package app.upload

import kotlinx.serialization.Serializable

@Serializable
data class VideoDetailsResponse(val data: VideoDetails)
