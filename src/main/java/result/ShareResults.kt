package result

import java.io.File

/** Progress and outcome of a share or save action, as its callback receives them. */
data class ActionProgress(val progress: Float)

data object ActionSuccess

data class ActionError(val message: String)

/** Outcome of downloading a file for sharing. */
sealed interface DownloadResult

data class DownloadSuccess(val file: File) : DownloadResult

/** [code] is the HTTP status when the server answered. */
data class DownloadFailure(val code: Int?, val message: String) : DownloadResult
