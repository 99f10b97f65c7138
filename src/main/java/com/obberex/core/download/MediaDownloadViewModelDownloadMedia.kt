package com.obberex.core.download

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.obberex.base.domain.entity.AssetMediaType
import downloadstate.DownloadError
import downloadstate.DownloadFailed
import downloadstate.DownloadStarting
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import logging.Logger

/**
 * Downloads a media asset. Access to the job map is mutex-protected.
 * 
 * Any existing job for the same mediaId is cancelled before the new job
 * is added to the map.
 *
 * @param mediaId Unique identifier for tracking this download
 * @param url URL of the file to download
 * @param mediaType Type of media
 * @param fileName File name including extension
 */
internal suspend fun MediaDownloadViewModel.downloadMedia(
    mediaId: String,
    url: String,
    mediaType: AssetMediaType,
    fileName: String
) {
    // Acquire lock, cancel existing job if any, then release before launching new job
    mutex.withLock {
        jobs[mediaId]?.cancel()
    }
    
    // Launch download job outside the lock
    val job = viewModelScope.launch(Dispatchers.IO) {
        try {
            // Starting is set before the flow is collected, so observers see it even if the
            // download throws at once.
            updateState(mediaId, DownloadStarting)
            
            downloader.download(
                url = url,
                mediaType = mediaType,
                fileName = fileName
            ).collect { event -> onDownloadEvent(mediaId, event) }
            
        } catch (e: Exception) {
            // Cancellation is rethrown, not reported as a failure
            if (e is CancellationException) {
                // Catching Exception also catches coroutine cancellation, including the cancel() a
                // later call makes for the same mediaId. Rethrowing lets the job end as cancelled
                // rather than reporting it as DownloadFailed.
                throw e
            }
            Logger.log(4, "MediaDownloadViewModel: Download failed for $mediaId", e)
            AnalyticsTracker.logDownloadError(
                assetType = mediaType.name.lowercase(),
                errorType = "view_model",
                exception = e,
                url = url,
                additionalInfo = mapOf(
                    "media_id" to mediaId,
                    "file_name" to fileName
                )
            )
            // A null exception message falls back to fixed text, so the failed state always
            // carries a message.
            updateState(mediaId, DownloadFailed(DownloadError(e.message ?: "Download failed")))
        }
    }
    
    // Lock again to add the job to the map
    mutex.withLock {
        // Any entry stored for mediaId since the first lock belongs to an overlapping call and is
        // cancelled here. This replaces it, so the next call for the same id cancels this job.
        jobs[mediaId]?.cancel()
        jobs[mediaId] = job
    }
}
