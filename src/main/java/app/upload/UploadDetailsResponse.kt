/*
 * Serializable wrapper that decodes a top-level data object into UploadDetails.
 */
package app.upload

import kotlinx.serialization.Serializable

@Serializable
data class UploadDetailsResponse(val data: UploadDetails)
