package uploadstatus

/** Where one file's upload stands. */
sealed interface UploadStatus

data object UploadIdle : UploadStatus

/** Prepared and waiting for the request to start. */
class UploadPending : UploadStatus {
    override fun equals(other: Any?) = other is UploadPending
    override fun hashCode() = 1
    override fun toString() = "UploadPending"
}

/** [progress] is 0..1. */
data class UploadProgress(val progress: Float) : UploadStatus

data object UploadSuccess : UploadStatus

data class UploadError(val message: String, val retryable: Boolean = true) : UploadStatus

/** Still on its way: pending or sending. */
val UploadStatus.isInProgress: Boolean get() = this is UploadPending || this is UploadProgress
