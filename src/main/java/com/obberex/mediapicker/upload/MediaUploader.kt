/*
 * Uploads files for callers that wait for the result, or reports through callbacks for chat
 * uploads. The suspending paths run in the given scope's context: batches go through uploadBatch,
 * which collects the repository's snapshots, keeps the last one and reports average progress,
 * while a single video keeps the last state of its own flow. The chat video and audio calls go
 * through launchSingle instead, which runs on this class's own IO scope, calls the data source
 * directly and answers only through onSuccess or onFailure.
 */
package com.obberex.mediapicker.upload

import com.obberex.core.image.MediaType
import com.obberex.mediapicker.assets.domain.AssetsRepoImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaFile
import uploadstate.UploadUiState
import uploadstatus.UploadError
import uploadstatus.UploadProgress
import uploadstatus.UploadSuccess

/** Outcome of uploading several files: what got stored and how many failed. */
data class BatchUploadResult(
    val assetIds: List<String>,
    val urls: List<String>,
    val failedCount: Int,
    val totalCount: Int,
    val error: String? = null,
) {
    /**
     * These aliases read the same two counts; successCount is the number of stored asset ids, not
     * the number of files sent.
     */
    val uploadedIds: List<String> get() = assetIds
    val successCount: Int get() = assetIds.size
    val succeeded: Int get() = successCount
    val failed: Int get() = failedCount
}

/**
 * Uploads for screens that wait for the result: files go through [AssetsRepoImpl] (POST
 * api/assets) and the caller gets the stored asset ids back. A batch may partly succeed; callers
 * that need all files treat failedCount > 0 as a [PartialUploadException].
 */
class MediaUploader(private val repo: AssetsRepoImpl) {

    /** Images (and other files) of one batch; [onProgress] gets the batch's overall 0..1. */
    suspend fun upload(files: List<MediaFile>, scope: CoroutineScope, onProgress: (Float) -> Unit = {}): BatchUploadResult =
        withContext(scope.coroutineContext) { uploadBatch(files, onProgress) }

    /**
     * The progress callback is forwarded only when one is given; otherwise upload gets a callback
     * that does nothing.
     */
    suspend fun uploadImages(
        files: List<MediaFile>,
        scope: CoroutineScope,
        uploadKey: String? = null,
        onProgress: ((Float) -> Unit)? = null,
    ): BatchUploadResult = upload(files, scope) { onProgress?.invoke(it) }

    /**
     * Same as upload but with no progress reporting.
     */
    suspend fun uploadList(files: List<MediaFile>, scope: CoroutineScope): BatchUploadResult = upload(files, scope)

    /** One video: its asset id, or null with the error. */
    suspend fun uploadVideo(
        file: MediaFile,
        scope: CoroutineScope,
        uploadKey: String? = null,
        onProgress: ((Float) -> Unit)? = null,
    ): Pair<String?, String?> = withContext(scope.coroutineContext) {
        // The outcome depends only on the last state the flow emitted, so a flow that ends on a
        // progress state counts as a failure.
        var last: UploadUiState? = null
        repo.uploadVideo(file).collect { state ->
            last = state
            (state.status as? UploadProgress)?.let { onProgress?.invoke(it.progress) }
        }
        val final = last
        // Success needs both an UploadSuccess status and an asset id; otherwise the message comes
        // from an UploadError, or defaults to "Upload failed" (for example when the last state was
        // UploadProgress).
        if (final?.status is UploadSuccess && final.assetId != null) final.assetId to null
        else null to ((final?.status as? UploadError)?.message ?: "Upload failed")
    }

    /** One file of any kind: videos alone, the rest as a batch of one. */
    suspend fun uploadMedia(file: MediaFile, scope: CoroutineScope): Pair<String?, String?> =
        if (file.mediaType == MediaType.VIDEO || file.mediaType == MediaType.RECORD_VIDEO) uploadVideo(file, scope)
        else upload(listOf(file), scope).let { it.assetIds.firstOrNull() to it.error }

    /** A chat video: [onSuccess] gets the stored file's URL (its id when the server gave none). */
    fun uploadVideo(file: MediaFile, messageId: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) =
        launchSingle(file, messageId, onSuccess, onFailure)

    fun uploadAudio(file: MediaFile, fileName: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) =
        launchSingle(file, fileName, onSuccess, onFailure)

    /**
     * A SupervisorJob scope kept by this uploader, so one failed chat upload does not cancel the
     * others, and none is tied to a caller's scope.
     */
    private val backgroundScope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)

    private fun launchSingle(file: MediaFile, key: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) =
        backgroundScope.launch {
            try {
                // Picks the data source call from the media type; progress is ignored here.
                val result = when (file.mediaType) {
                    MediaType.VIDEO, MediaType.RECORD_VIDEO -> repo.dataSource.uploadVideo(file) {}
                    MediaType.AUDIO, MediaType.RECORD_AUDIO -> repo.dataSource.uploadAudio(file) {}
                    MediaType.IMAGE -> repo.dataSource.uploadImage(file) {}
                }
                // The URL is preferred, and the asset id is used only when no URL can be
                // extracted.
                val reference = repo.dataSource.extractAssetUrl(result) ?: repo.dataSource.extractAssetId(result)
                if (result.success && reference != null) onSuccess(reference) else onFailure(result.error ?: "Upload of $key failed")
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown so a cancelled upload is not reported through
                // onFailure.
                throw e
            } catch (e: Exception) {
                onFailure(e.message ?: "Upload of $key failed")
            }
        }

    private suspend fun uploadBatch(files: List<MediaFile>, onProgress: (Float) -> Unit): BatchUploadResult {
        // An empty list returns zero counts without calling the repository.
        if (files.isEmpty()) return BatchUploadResult(emptyList(), emptyList(), 0, 0)
        var last: List<UploadUiState> = emptyList()
        repo.uploadImages(files).onEach { snapshot ->
            last = snapshot
            if (snapshot.isNotEmpty()) {
                // Finished files count as 1 whether stored or failed. For example, one success,
                // one error and one at 0.4 give 2.4, and 2.4 divided by 3 is 0.8.
                val done = snapshot.sumOf { state ->
                    when (val status = state.status) {
                        is UploadSuccess, is UploadError -> 1.0
                        is UploadProgress -> status.progress.toDouble()
                        else -> 0.0
                    }
                }
                onProgress((done / snapshot.size).toFloat())
            }
        }.collect()
        // A file counts as stored only with UploadSuccess and an asset id. urls repeats the asset
        // ids, and totalCount comes from the last snapshot. The error is the first UploadError
        // message, so it is null when no file ended in UploadError.
        val stored = last.filter { it.status is UploadSuccess && it.assetId != null }
        val failures = last.filter { it.status !is UploadSuccess || it.assetId == null }
        return BatchUploadResult(
            assetIds = stored.mapNotNull { it.assetId },
            urls = stored.mapNotNull { it.assetId },
            failedCount = failures.size,
            totalCount = last.size,
            error = failures.firstNotNullOfOrNull { (it.status as? UploadError)?.message },
        )
    }
}
