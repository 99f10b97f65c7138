/*
 * Streams upload states for one video into a producer channel. The states go idle, then
 * compression progress if compression runs, then pending, then upload progress, and end in success
 * or error. A single mutable state is copied at each step, so every emission carries localFile and
 * assetId forward. Compression runs only when the feature flag is on, and its output replaces the
 * source only if it both succeeded and actually shrank the file. Whenever the upload path differs
 * from the original, the temporary file is deleted after upload, on cancellation and on failure.
 */
package com.obberex.mediapicker.assets.domain

import analytics.AnalyticsTracker
import com.obberex.mediapicker.FileSizes
import com.obberex.mediapicker.compression.whatsapp.CompressionPurpose
import com.obberex.mediapicker.upload.MediaCacheEvictedException
import io.github.aakira.napier.Napier
import kotlinx.coroutines.channels.ProducerScope
import media.MediaFile
import network.ConnectedStatus
import network.DisconnectedStatus
import network.UnknownStatus
import storage.FreeStorage
import storage.MediaFileCheck
import uploadstate.UploadUiState
import uploadstatus.UploadError
import uploadstatus.UploadIdle
import uploadstatus.UploadPending
import uploadstatus.UploadProgress
import uploadstatus.UploadSuccess
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * Video upload flow with optional WhatsApp-style compression.
 */
internal suspend fun ProducerScope<UploadUiState>.uploadVideoBody(
    file: MediaFile,
    dependencies: AssetsRepoImpl,
) {
    var state = UploadUiState(localFile = file, status = UploadIdle, assetId = null)

    send(state)

    // The flag is read once, so the compression branch and the failure analytics report the same
    // value.
    val isCompressionEnabled = dependencies.featureFlags.isEnabled("VideoCompression")

    // Get current network status for analytics
    val connectionStatus = when (val status = AnalyticsTracker.networkMonitor?.status?.value) {
        is ConnectedStatus -> status.type.name.lowercase(Locale.ROOT)
        is DisconnectedStatus -> "disconnected"
        is UnknownStatus -> "unknown"
        // A missing network monitor gives a null status, which is reported like UnknownStatus.
        null -> "unknown"
    }

    // Get original file size for eviction and failure tracking
    val originalFileSize = try {
        FileSizes.sizeOf(file.path)
    } catch (e: Exception) {
        // A failed size read falls back to 0, so the existence check below still runs and
        // analytics then report 0 as the expected size.
        0L
    }

    // Cache eviction detection for videos
    if (!MediaFileCheck.exists(file.path)) {
        AnalyticsTracker.logEvent("upload", "cache evicted before upload", mapOf("media_type" to "video", "expected_size" to originalFileSize.toString(), "filename" to file.path.substringAfterLast("/"), "free_storage_bytes" to FreeStorage.availableBytes().toString()))
        // This early return sits outside the try, so no upload failure is reported and no cleanup
        // runs; the error carries false, unlike the true passed by the later failure paths.
        send(state.copy(status = UploadError(MediaCacheEvictedException().message ?: "Cache evicted", false)))
        return
    }

    var uploadFile = file
    var compressedFileSize: Long? = null
    var compressionSuccess = false

    try {
        // Compress video if feature flag is enabled
        if (isCompressionEnabled) {
            // Show initial progress
            state = state.copy(
                status = UploadProgress(0f),
            )
            send(state)

            AnalyticsTracker.logEvent("upload", "upload.compress_start", mapOf("media_type" to "video", "original_size" to originalFileSize.toString(), "filename" to file.path.substringAfterLast("/")))

            val result = dependencies.videoCompressor.compress(file, CompressionPurpose.Post)

            // Both flags must hold: success=true with wasCompressed=false keeps the original file
            // for upload.
            compressionSuccess = result.success && result.wasCompressed
            if (!compressionSuccess) {
                Napier.d("[VideoUpload] Compression not applied: success=${result.success}, wasCompressed=${result.wasCompressed}, ratio=${result.ratio}, original=${result.originalSize}, compressed=${result.compressedSize}")
            } else {
                // Use compressed file for upload
                uploadFile = result.file
            }

            // This measures uploadFile, so when compression was not applied, compressed_size
            // equals the original size.
            compressedFileSize = try {
                FileSizes.sizeOf(uploadFile.path)
            } catch (e: Exception) {
                null
            }

            AnalyticsTracker.logEvent("upload", "upload.compress_done", mapOf("media_type" to "video", "original_size" to originalFileSize.toString(), "compressed_size" to (compressedFileSize?.toString() ?: "n/a"), "was_compressed" to compressionSuccess.toString()))

            // Show compression complete
            state = state.copy(
                localFile = uploadFile,
                status = UploadProgress(1f),
            )
            // localFile is switched to the compressed file here, so later states, including
            // errors, point at it.
            send(state)
        } else {
            // Track compression bypassed due to feature flag
            AnalyticsTracker.logEvent("upload", "upload.compress_skipped", mapOf("media_type" to "video", "reason" to "feature_flag_disabled"))
        }

        // Pending state
        state =
            state.copy(
                status = UploadPending(),
            )
        send(state)

        // Upload file, reporting progress through the state
        val uploadResult = dependencies.dataSource.uploadFile(uploadFile) { progress ->
            state = state.copy(status = UploadProgress(progress))
            // The callback reassigns the shared state var, so the final copy keeps the last
            // progress fields. trySend does not suspend, and it can drop an update when the
            // channel is full; the final states use send instead.
            trySend(state)
        }
        // The asset id is extracted even from a failed result; success below requires both the
        // success flag and a non-null id.
        val assetId = dependencies.dataSource.extractAssetId(uploadResult)

        // Remove the temporary compressed file
        if (uploadFile.path != file.path) {
            try {
                // Cleanup runs before the result is emitted, and a failed deletion is only logged,
                // so it never turns a finished upload into an error.
                dependencies.videoCompressor.deleteTempFile(uploadFile.path)
            } catch (e: Exception) {
                Napier.w("AssetsRepo: Failed to cleanup temp file: ${e.message}")
            }
        }

        // Final result
        if (uploadResult.success && assetId != null) {
            AnalyticsTracker.logEvent("upload", "upload.success", mapOf("media_type" to "video", "asset_id" to assetId))
            state =
                state.copy(
                    status = UploadSuccess,
                    assetId = assetId,
                )
        } else {
            val error = uploadResult.error ?: "Upload failed"
            state =
                state.copy(
                    status = UploadError(error, true),
                    assetId = null,
                )
            Napier.e("AssetsRepo: Video upload failed: ${uploadResult.error}")
        }
        send(state)
    } catch (e: CancellationException) {
        // This catch must come before the generic Exception catch, because CancellationException
        // is a subclass of it. The temp file is removed and the exception is rethrown so
        // cancellation propagates, with no final state sent.
        if (uploadFile.path != file.path) {
            try {
                dependencies.videoCompressor.deleteTempFile(uploadFile.path)
            } catch (cleanupError: Exception) {
            }
        }
        throw e
    } catch (e: Exception) {
        Napier.e("AssetsRepo: Error during video upload", e)
        // The reported size prefers the measured compressed size and otherwise uses the original
        // size, which may be 0 if it could not be read.
        AnalyticsTracker.reportUploadFailure(
            "video",
            e,
            compressedFileSize ?: originalFileSize,
            mapOf(
                "filename" to file.path.substringAfterLast("/"),
                "original_size" to originalFileSize.toString(),
                "compressed_size" to (compressedFileSize?.toString() ?: "n/a"),
                "compression_success" to compressionSuccess.toString(),
                "compression_enabled" to isCompressionEnabled.toString(),
                "endpoint" to "/api/assets",
                "layer" to "repository",
                "network_at_start" to connectionStatus,
                "network_at_failure" to AnalyticsTracker.currentNetworkStatus(),
            ),
        )
        if (uploadFile.path != file.path) {
            try {
                dependencies.videoCompressor.deleteTempFile(uploadFile.path)
            } catch (cleanupError: Exception) {
            }
        }
        // assetId is cleared so an error state never carries an id, even if one was extracted
        // before the exception.
        state =
            state.copy(
                status = UploadError(e.message ?: "Unknown error", true),
                assetId = null,
            )
        send(state)
    }
}
