package com.obberex.mediapicker.upload

import com.obberex.mediapicker.assets.domain.AssetsRepoImpl
import com.obberex.mediapicker.cache.CacheStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.MediaFile
import uploadstate.UploadUiState
import uploadstatus.UploadError
import uploadstatus.UploadProgress
import uploadstatus.UploadStatus
import uploadstatus.UploadSuccess
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/** State of a batch: each file's status and asset id by key, and the overall percentage. */
data class BatchState(
    val perFileStates: Map<String, UploadStatus>,
    val perFileAssetIds: Map<String, String>,
    val currentGlobalProgress: Int,
    val totalCount: Int,
)

enum class VideoUploadPhase { COMPRESSING, UPLOADING, SUCCESS, FAILED }

/** A video upload as its banner shows it. */
data class VideoUploadState(val phase: VideoUploadPhase, val progress: Float, val assetId: String? = null, val error: String? = null, val retryable: Boolean = false)

/**
 * Uploads that run on their own while the user goes on (posts, albums, messages): each upload
 * has an id, its state in [uploadStates] (batches in [batchStates], videos in [videoStates]),
 * and ends in its success or failure callback. States are cleared a few seconds after the end.
 */
class AssetsUploadManager(
    val repository: AssetsRepoImpl,
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    val uploadStates = MutableStateFlow<Map<String, UploadStatus>>(emptyMap())
    val pendingFiles = MutableStateFlow<Map<String, MediaFile>>(emptyMap())
    val batchStates = MutableStateFlow<BatchState?>(null)

    private val _videoStates = MutableStateFlow<Map<String, VideoUploadState>>(emptyMap())
    val videoStates: StateFlow<Map<String, VideoUploadState>> = _videoStates.asStateFlow()

    private val jobs = ConcurrentHashMap<String, Job>()
    private val cleanups = ConcurrentHashMap<String, Job>()

    fun uploadImage(file: MediaFile, onSuccess: suspend (String) -> Unit = {}, onFailure: suspend (String) -> Unit = {}): String =
        start { id -> UploadImageJob(this, file, Ref.ObjectRef(), id, Ref.ObjectRef(), onSuccess, onFailure).run() }

    /** A batch of images; it counts as done when at least one image was stored. */
    fun uploadImages(files: List<MediaFile>, onSuccess: suspend (List<String>) -> Unit = {}, onFailure: suspend (String) -> Unit = {}): String =
        start { id ->
            UploadImagesJob(files, this, refOf(emptyList()), refOf(emptyList()), refOf(emptyList()),
                refOf(emptyList()), onSuccess, id, Ref.ObjectRef(), onFailure).run()
        }

    fun uploadVideo(file: MediaFile, onSuccess: suspend (String) -> Unit = { UploadVideoDone()(it) }, onFailure: suspend (String) -> Unit = {}): String =
        start { id ->
            setVideoPhase(id, VideoUploadPhase.UPLOADING, 0f, null)
            UploadVideoJob(this, file, Ref.ObjectRef(), id, Ref.ObjectRef(), onSuccess, onFailure).run()
        }

    fun uploadAudio(file: MediaFile, onSuccess: suspend (String) -> Unit = { UploadAudioDone()(it) }, onFailure: suspend (String) -> Unit = {}): String =
        start { id -> UploadAudioJob(this, file, Ref.ObjectRef(), id, Ref.ObjectRef(), onSuccess, onFailure).run() }

    fun uploadDocuments(files: List<MediaFile>, onSuccess: suspend (List<String>) -> Unit = {}, onFailure: suspend (String) -> Unit = {}): String =
        start { id -> UploadDocumentsJob(files, this, Ref.ObjectRef(), Ref.ObjectRef(), onSuccess, id, Ref.ObjectRef(), onFailure).run() }

    /** Stops an upload; its state goes a second later. */
    fun cancel(uploadId: String) {
        jobs.remove(uploadId)?.cancel()
        scope.launch { CancelUploadTask(this@AssetsUploadManager, uploadId).run() }
    }

    private fun <T> refOf(value: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().also { it.element = value }

    private fun start(block: suspend (String) -> Unit): String {
        val id = UUID.randomUUID().toString()
        val job = scope.launch { block(id) }
        jobs[id] = job
        job.invokeOnCompletion { jobs.remove(id) }
        return id
    }

    fun setVideoPhase(uploadId: String, phase: VideoUploadPhase, progress: Float, assetId: String?) {
        _videoStates.update { it + (uploadId to VideoUploadState(phase, progress, assetId)) }
    }

    fun markFailed(uploadId: String, message: String, retryable: Boolean) {
        _videoStates.update { it + (uploadId to VideoUploadState(VideoUploadPhase.FAILED, 0f, null, message, retryable)) }
    }

    fun removeUploadState(uploadId: String) {
        uploadStates.update { it - uploadId }
        _videoStates.update { it - uploadId }
    }

    /** Cleans up two seconds after a finished upload. */
    fun scheduleCleanup(uploadId: String) {
        cleanups.remove(uploadId)?.cancel()
        cleanups[uploadId] = scope.launch { CleanupAfterDelayTask(this@AssetsUploadManager, uploadId).run() }
    }

    /** Forgets the upload's file (its cached copy may then be cleaned) and its state. */
    fun cleanup(uploadId: String) {
        pendingFiles.value[uploadId]?.let { CacheStore.release(it.id) }
        pendingFiles.update { it - uploadId }
        uploadStates.update { it - uploadId }
    }
}

/**
 * Follows one upload's states: keeps the asset id once stored, the error otherwise, and mirrors
 * the progress into the manager. Collects single states (video, audio) and batch snapshots (the
 * one image of a single-image upload).
 */
class UploadResultCollector private constructor(
    private val manager: AssetsUploadManager,
    private val uploadId: String,
    private val resultRef: Ref.ObjectRef<String?>,
    private val errorRef: Ref.ObjectRef<String?>,
    private val isVideo: Boolean,
) : FlowCollector<Any?> {
    constructor(manager: AssetsUploadManager, resultRef: Ref.ObjectRef<String?>, errorRef: Ref.ObjectRef<String?>, uploadId: String, kind: Int) :
        this(manager, uploadId, resultRef, errorRef, false)

    constructor(manager: AssetsUploadManager, uploadId: String, errorRef: Ref.ObjectRef<String?>, resultRef: Ref.ObjectRef<String?>) :
        this(manager, uploadId, resultRef, errorRef, true)

    override suspend fun emit(value: Any?) {
        val state = when (value) {
            is UploadUiState -> value
            is List<*> -> value.firstOrNull() as? UploadUiState
            else -> null
        } ?: return
        when (val status = state.status) {
            is UploadSuccess -> resultRef.element = state.assetId
            is UploadError -> errorRef.element = status.message
            is UploadProgress -> {
                manager.uploadStates.update { it + (uploadId to status) }
                if (isVideo) manager.setVideoPhase(uploadId, VideoUploadPhase.UPLOADING, status.progress, null)
            }
            else -> manager.uploadStates.update { it + (uploadId to status) }
        }
    }
}

/** Follows a batch's snapshots: keeps the last one and mirrors each file's status into the batch state. */
class BatchResultCollector(
    private val resultRef: Ref.ObjectRef<List<UploadUiState>>,
    private val fileEntries: List<Pair<String, MediaFile>>,
    private val manager: AssetsUploadManager,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : FlowCollector<List<UploadUiState>> {
    override suspend fun emit(value: List<UploadUiState>) {
        resultRef.element = value
        val current = manager.batchStates.value ?: return
        val states = current.perFileStates.toMutableMap()
        val assetIds = current.perFileAssetIds.toMutableMap()
        // Snapshots hold the batch's files in order (repeated files dropped), matched by file.
        value.forEach { upload ->
            val key = fileEntries.firstOrNull { it.second.id == upload.localFile.id || it.second.path == upload.localFile.path }?.first ?: return@forEach
            states[key] = upload.status
            upload.assetId?.let { assetIds[key] = it }
        }
        val done = states.values.sumOf { status ->
            when (status) {
                is UploadSuccess, is UploadError -> 1.0
                is UploadProgress -> status.progress.toDouble()
                else -> 0.0
            }
        }
        val percent = if (current.totalCount > 0) (done * 100 / current.totalCount).toInt() else 0
        manager.batchStates.value = current.copy(perFileStates = states, perFileAssetIds = assetIds, currentGlobalProgress = percent)
    }
}
