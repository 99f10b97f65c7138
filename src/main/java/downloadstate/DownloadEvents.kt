package downloadstate

/*
 * A download as it goes: the downloader's events (DownloadStarted, ProgressEvent,
 * DownloadCompleted, DownloadFailure) and the per-item states a screen shows
 * (DownloadStarting, Downloading, Downloaded, DownloadFailed).
 */

data object DownloadStarted

/** [progress] is 0..1, or -1 while the size is unknown; speed in bytes per second. */
data class ProgressEvent(
    val progress: Float,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val speedBytesPerSecond: Long,
)

data object DownloadCompleted

data class DownloadFailure(val message: String)

sealed interface DownloadState

data object DownloadIdle : DownloadState

data object DownloadStarting : DownloadState

data class Downloading(val progress: Float, val downloadedBytes: Long, val totalBytes: Long) : DownloadState

data object Downloaded : DownloadState

data class DownloadError(val message: String)

data class DownloadFailed(val error: DownloadError) : DownloadState
