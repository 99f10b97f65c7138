package result

/** The server's answer to one upload: HTTP status and the body as JSON text. */
data class UploadResult(
    val success: Boolean,
    val status: Int,
    val bodyJson: String?,
    val error: String? = null,
)
