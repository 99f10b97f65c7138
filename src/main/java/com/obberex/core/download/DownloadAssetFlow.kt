/*
 * Runs one asset download as a sequence of emitted events on the collecting flow: DownloadStarted
 * first, then ProgressEvent updates from the manager's callback, then DownloadCompleted, or
 * DownloadFailure in their place. It picks a file name and extension, then writes through
 * MediaStore on Android Q and later or legacy storage before that. Failures other than
 * cancellation are logged, reported to analytics and emitted rather than thrown.
 */
package com.obberex.core.download

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import downloadstate.DownloadCompleted
import downloadstate.DownloadFailure
import downloadstate.DownloadStarted
import downloadstate.ProgressEvent
import analytics.AnalyticsTracker
import logging.Logger
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.obberex.base.domain.entity.AssetMediaType

internal suspend fun FlowCollector<Any>.runDownloadAsset(
    manager: AndroidDownloadManager,
    url: String,
    mediaType: AssetMediaType,
    fileName: String?,
) {
    try {
        emit(DownloadStarted)

        // Only below Q is the write permission checked; without it a failure is emitted and the
        // function returns, so no completion event follows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            && ContextCompat.checkSelfPermission(
                manager.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            emit(DownloadFailure("Storage permission not granted"))
            return
        }

        // With no name given, a prefix chosen by the enum ordinal is joined to the current millis,
        // e.g. ordinal 4 at 12345 gives "VIDEO_12345".
        val finalName = fileName ?: run {
            val timestamp = System.currentTimeMillis()
            val prefix = when (mediaType.ordinal) {
                2, 3 -> "IMG"
                4 -> "VIDEO"
                5 -> "AUDIO"
                else -> "FILE"
            }
            "${prefix}_$timestamp"
        }

        val isHls = manager.isHls(url)
        // HLS sources always get "mp4", whatever media type was passed.
        val extension = if (isHls) "mp4" else manager.extensionFor(url, mediaType)

        Logger.d("AndroidDownloadManager: Downloading $url (HLS=$isHls, ext=$extension)")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            manager.downloadToMediaStore(
                url,
                mediaType,
                finalName,
                extension,
            ) { snapshot ->
                emit(
                    ProgressEvent(
                        snapshot.progress,
                        snapshot.downloadedBytes,
                        snapshot.totalBytes,
                        snapshot.speedBytesPerSecond,
                    ),
                )
            }
        } else {
            manager.downloadToLegacyStorage(
                url,
                mediaType,
                finalName,
                extension,
            ) { snapshot ->
                emit(
                    ProgressEvent(
                        snapshot.progress,
                        snapshot.downloadedBytes,
                        snapshot.totalBytes,
                        snapshot.speedBytesPerSecond,
                    ),
                )
            }
        }

        // Reached only when the chosen download call returns without throwing.
        emit(DownloadCompleted)
    } catch (cancellation: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a failed
        // download.
        throw cancellation
    } catch (error: Exception) {
        Logger.e("AndroidDownloadManager: Download failed", error)
        // Reports the caller-supplied name, not the generated one, and recomputes the HLS check
        // from the url.
        AnalyticsTracker.trackError(
            mediaType.name.lowercase(),
            "platform_manager",
            error,
            url,
            mapOf(
                "platform" to "android",
                "sdk_int" to Build.VERSION.SDK_INT.toString(),
                "is_hls" to manager.isHls(url).toString(),
                "file_name" to (fileName ?: ""),
            ),
        )
        // Falls back to a generic message when the exception carries none.
        emit(DownloadFailure(error.message ?: "Download failed"))
    }
}
