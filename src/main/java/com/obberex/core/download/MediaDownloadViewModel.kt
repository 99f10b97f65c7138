package com.obberex.core.download

import androidx.lifecycle.ViewModel
import downloadstate.DownloadCompleted
import downloadstate.DownloadError
import downloadstate.DownloadFailed
import downloadstate.DownloadFailure
import downloadstate.DownloadState
import downloadstate.Downloaded
import downloadstate.Downloading
import downloadstate.ProgressEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

/**
 * Saving media to the device from a viewer or gallery: one download per media id, whose state
 * ([states]) the screen shows. Asking again for the same id restarts that download.
 */
class MediaDownloadViewModel(internal val downloader: AndroidDownloadManager) : ViewModel() {
    internal val mutex = Mutex()
    internal val jobs = mutableMapOf<String, Job>()

    private val _states = MutableStateFlow<Map<String, DownloadState>>(emptyMap())
    val states: StateFlow<Map<String, DownloadState>> = _states.asStateFlow()

    fun stateOf(mediaId: String): DownloadState? = _states.value[mediaId]

    internal fun updateState(mediaId: String, state: DownloadState) {
        _states.update { it + (mediaId to state) }
    }

    /** Turns one event of the downloader into the item's state. */
    internal fun onDownloadEvent(mediaId: String, event: Any) {
        when (event) {
            is ProgressEvent -> updateState(mediaId, Downloading(event.progress, event.downloadedBytes, event.totalBytes))
            is DownloadCompleted -> updateState(mediaId, Downloaded)
            is DownloadFailure -> updateState(mediaId, DownloadFailed(DownloadError(event.message)))
        }
    }

    fun clear(mediaId: String) {
        jobs.remove(mediaId)?.cancel()
        _states.update { it - mediaId }
    }
}
