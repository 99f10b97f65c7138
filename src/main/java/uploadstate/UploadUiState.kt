package uploadstate

import media.MediaFile
import uploadstatus.UploadStatus

/** One file of an upload: the file sent (a compressed copy once compressed), its status, and its asset id once stored. */
data class UploadUiState(
    val localFile: MediaFile,
    val status: UploadStatus,
    val assetId: String? = null,
) {
    val file: MediaFile get() = localFile
}
