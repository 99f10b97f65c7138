/*
 * Drives the add/edit post screen by keeping the draft PostParam, the media list and the post and
 * loading states, and sending them to PostRepo. submit picks create, edit or media-only upload; on
 * success syncPostState either shows the post or hands off to uploadPendingMedia. Videos go
 * through videoRepo.compressAndUpload, and each emitted result is confirmed with videoRepo.upload,
 * while pending media are sent in one uploadMedia call guarded by uploadStarted. Two collectors
 * started in init copy compression progress into compressState and per-index upload status into
 * mediaState. loadPost sets the baseline that submit compares edits against.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.base.BaseViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectLambdaIntoState
import com.soldenor.core.logging.Logger
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.gallery.data.model.GalleryType
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.data.model.VideoUploadModel
import com.soldenor.modules.posts.data.UploadVideoParam
import com.soldenor.modules.posts.data.VideoCompressModel
import com.soldenor.modules.posts.data.VideoCompressStatus
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.PostRepo
import com.soldenor.modules.posts.data.source.PostRepoImp
import com.soldenor.modules.posts.data.source.upload_source.VideoRepo
import com.soldenor.modules.posts.presentation.uimodel.PostTarget
import com.soldenor.modules.posts.presentation.uimodel.StringResources
import com.soldenor.modules.posts.presentation.uimodel.toPostTarget
import com.soldenor.modules.posts.presentation.uimodel.toVideoUpload
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AddEditPostViewModel(private val postRepo: PostRepo, val videoRepo: VideoRepo, imp: PostRepoImp, private val appSharedRepository: AppSharedRepository) :
    BaseViewModel() {
    /**
     * Baseline set by loadPost; submit compares caption, target and target_id against it, and
     * while it is null any non-null field counts as changed.
     */
    private var originalParam: PostParam? = null
    val postState = MutableState<PostModel>(PostModel())
    val loadingState = MutableState<Boolean>(false)
    /**
     * A null or empty id means a new post; syncPostState writes the server id here, so later
     * submits take the edit branch.
     */
    private val paramState = MutableStateFlow(PostParam())
    private val compressState = MutableStateFlow(VideoCompressModel())
    val mediaState = MutableState<List<VideoUploadModel>>(listOf())

    init {
        observeOnVideoCompression()
        observeOnVideoUpload()
    }

    /**
     * Holds the compress-and-upload collection started by uploadVideo; each call replaces the
     * reference, and cancelUploading and onCleared cancel it.
     */
    var uploadJob: Job? = null

    private fun observeOnVideoCompression() {
        viewModelScope.launch {
            videoRepo.compressionProgress().collect {
                compressState.value = it
            }
        }
    }

    private fun observeOnVideoUpload() {
        viewModelScope.launch {
            videoRepo.uploadProgress().collect {
                // The index is a position in mediaState's current list, so statuses land on
                // whichever item sits at that position now.
                updateMediaStatus(it.index, it.status)
            }
        }
    }

    /**
     * Syncs the post state with the given post model and handles uploading pending media.
     *
     * The post is shown only if none of the media is still pending (gallery or failed), otherwise the
     * [uploadPendingMedia] method is triggered.
     *
     * @param postModel The post model to sync with the post state.
     * @param list The list of media to upload.
     */
    private fun syncPostState(postModel: PostModel, list: List<VideoUploadModel>) {
        paramState.value = paramState.value.copy(id = postModel.id)
        // none on an empty list is true, so a post without media is shown at once.
        val isUploaded = list.none { it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed }
        if (isUploaded) {
            postState.showData(postModel)
        } else uploadPendingMedia(postModel.id, list)
    }

    private fun showErrorAndReset(message: String) {
        postState.showError(CustomException(message, CustomException.Kind.LOCALE_ERROR), true)
        // Resetting to an empty PostParam clears the id, the baseline and the media, so the next
        // submit creates a new post.
        loadPost(PostParam())
    }

    private fun updateMediaStatus(index: Int, status: ImageStatus) {
        // An index outside the list matches no item and leaves the list unchanged, for example
        // index 5 on a list of 3.
        mediaState.assignData(mediaState.data.mapIndexed { i, media -> if (i == index) media.copy(status = status) else media })
    }

    override fun onCleared() {
        uploadJob?.cancel()
    }

    private var uploadStarted = false
    fun submit() {
        if (paramState.value.id.isNullOrEmpty()) {
            val isAll = paramState.value.target.toPostTarget() == PostTarget.ALL
            // Rejected only when both are empty; caption-only or media-only posts pass.
            if (paramState.value.caption.isNullOrEmpty() && mediaState.data.isEmpty()) {
                postState.showError(CustomException(StringResources.strings.emptyPostError, CustomException.Kind.LOCALE_ERROR), true)
                return
            }
            val param = paramState.value.resolveTarget(isAll)
            createPost(param)
        } else {
            val isAll = paramState.value.target.toPostTarget() == PostTarget.ALL
            val param = paramState.value.resolveTarget(isAll)
            // Compared on the resolved param, so a school or all post whose baseline had a
            // target_id sees null here and counts as changed.
            val shouldUpdateCaption = param.caption != originalParam?.caption
                    || param.target_id != originalParam?.target_id
                    || param.target != originalParam?.target

            if (shouldUpdateCaption) {
                editPost(param)
            } else {
                // With no metadata change, an empty media list is an error; otherwise the whole
                // list is passed on, and only Gallery or Failed items get uploaded.
                if (mediaState.data.isEmpty()) {
                    postState.showError(CustomException(StringResources.strings.noPostChangesError, CustomException.Kind.LOCALE_ERROR), true)
                } else {
                    param.id?.let {
                        uploadPendingMedia(it, mediaState.data)
                    }
                }
            }
        }
    }

    private fun createPost(param: PostParam) {
        viewModelScope.launch {
            // The media list passed to syncPostState is read when the call succeeds, not when
            // submit ran.
            collectLambdaIntoState({
                postRepo.createPost(param)
            }, loadingState, onSuccess = { post ->
                syncPostState(post, mediaState.data)
            })
        }
    }

    private fun editPost(param: PostParam) {
        viewModelScope.launch {
            collectLambdaIntoState({
                postRepo.editPost(param)
            }, loadingState, onSuccess = { post ->
                syncPostState(post, mediaState.data)
            })
        }
    }

    private fun PostParam.resolveTarget(isAll: Boolean): PostParam {
        val resolvedTarget = when {
            isAll -> "all"
            // Example: class target with target_id "" or the allClasses id resolves to "school"; a
            // null or other non-empty id stays "class".
            target == GalleryType.CLASS.type -> if ((target_id == null || target_id.isNotEmpty()) && target_id != ClassUI.allClasses().id) "class" else "school"
            target == GalleryType.EVENT.type -> "event"
            else -> "school"
        }
        // School-wide and "all" posts are sent without a target id
        return if (resolvedTarget != "school" && resolvedTarget != "all") this.copy(target = resolvedTarget)
        else this.copy(target = resolvedTarget, target_id = null)
    }

    fun loadPost(param: PostParam) {
        originalParam = param
        paramState.value = param
        // A null media list becomes empty, so mediaState always holds a list after loading.
        val value = param.media?.map { it.toVideoUpload() } ?: emptyList()
        mediaState.assignData(value)
    }

    /**
     * Null arguments keep the current value, so this method cannot clear a field.
     */
    fun updateParam(caption: String? = null, target: String? = null, target_id: String? = null) {
        paramState.value = paramState.value.copy(
            caption = caption ?: paramState.value.caption,
            target = target ?: paramState.value.target,
            target_id = target_id ?: paramState.value.target_id,
        )
    }

    /**
     * Cancels the uploading process. If no media has the [ImageStatus.Api] status, the post is deleted
     * before the post state is reset, otherwise the post state is reset right away.
     */
    fun cancelUploading() {
        viewModelScope.launch {
            uploadJob?.cancel()
            // Items in Api status are counted as already uploading, and then the post is kept and
            // only the state is reset.
            val isUploadingImages = mediaState.data.any { it.status == ImageStatus.Api }
            if (!isUploadingImages) {
                // Without a post id, nothing is deleted and no reset is shown.
                paramState.value.id?.let {
                    deletePost(it, {
                        showErrorAndReset(StringResources.strings.uploadCanceledMessage)
                    }, {
                        showErrorAndReset(StringResources.strings.cancelUploadFailedMessage)
                    })
                }
            } else
            showErrorAndReset(StringResources.strings.uploadCanceledMessage)
        }
    }

    /**
     * The callbacks fire from collectLambdaIntoState's success or error path; cancelUploading uses
     * both to show a message and reset.
     */
    fun deletePost(postID: String, onSuccess: () -> Unit = {}, onError: () -> Unit = {}) {
        viewModelScope.launch {
            collectLambdaIntoState({
                postRepo.deletePost(postID)
            }, loadingState, onSuccess = { onSuccess() }, onError = { onError() })
        }
    }

    fun deletePostMedia(postID: String?, mediaID: String) {
        viewModelScope.launch {
            collectLambdaIntoState({
                // On success the item is dropped from mediaState by id, so a list without that id
                // is left as is.
                postRepo.deletePostMedia(postID, mediaID)
            }, loadingState, onSuccess = { _ ->
                mediaState.assignData(mediaState.data.filterNot { it.id == mediaID })
            })
        }
    }

    fun removeMedia(i: Int) {
        // The cast needs the list to be a MutableList at runtime; removeAt throws
        // IndexOutOfBoundsException for an out-of-range i.
        val list = mediaState.data as MutableList<VideoUploadModel>
        list.removeAt(i)
        mediaState.showData(list)
    }

    private fun uploadVideo(postID: String, videos: List<VideoUploadModel>) {
        // Each emitted UploadVideoParam starts confirmUpload in its own viewModelScope coroutine,
        // so cancelling uploadJob does not stop confirmations already launched.
        uploadJob = viewModelScope.launch {
            videoRepo.compressAndUpload(postID, videos).collect {
                confirmUpload(postID, it)
            }
        }
    }

    private fun confirmUpload(postID: String, param: UploadVideoParam) {
        viewModelScope.launch {
            collectLambdaIntoState({
                videoRepo.upload(postID, param)
            }, loadingState)
        }
    }

    private fun uploadImagesWithStatus(list: List<VideoUploadModel>, postID: String) {
        viewModelScope.launch {
            // syncPostState runs while uploadStarted is still true, so if it calls
            // uploadPendingMedia again, the image branch is skipped for that pass.
            collectLambdaIntoState({
                postRepo.uploadMedia(postID, list)
            }, loadingState, onSuccess = { post ->
                syncPostState(post, mediaState.data)
                uploadStarted = false
            }, onError = { uploadStarted = false })
        }
    }

    private fun uploadPendingMedia(postID: String, list: List<VideoUploadModel>) {
        // Videos are taken from the list argument, but images below come from mediaState.data, so
        // the two can differ when a different list is passed in.
        val videos = list.filter { it.isVideo() }
        if (videos.filter { it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed }.isNotEmpty()) {
            // Marked IN_PROGRESS before the collection starts, and then the compression collector
            // overwrites it with progress.
            compressState.value = VideoCompressModel(status = VideoCompressStatus.IN_PROGRESS)
            // All videos are passed, not only the pending ones.
            uploadVideo(postID, videos)
        }

        // Filtered by status only, so pending videos are also in this list and sent through
        // uploadMedia.
        val notUploadImages = mediaState.data.filter { it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed }
        Logger.log("AppDebug StratUploading")
        // Set while an image upload runs, so a second one does not start for the same list
        if (!uploadStarted) {
            Logger.log("AppDebug StratUploading 2")
            // Also skipped while mediaState reports loading, so a pending list can wait until a
            // later submit or sync.
            if (notUploadImages.isNotEmpty() && !mediaState.isLoading()) {
                uploadStarted = true
                uploadImagesWithStatus(notUploadImages, postID)
            }
        }
    }


}
