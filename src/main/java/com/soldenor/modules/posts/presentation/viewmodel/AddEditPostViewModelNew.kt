/*
 * Holds the state of a post editor and decides whether a save creates a post, edits it, uploads
 * pending images, or reports an error. paramFlow carries the post being edited, editingParam keeps
 * the version it was loaded with, and submitPost compares the two to detect changes. mediaState
 * holds the attached media, where ImageStatus Gallery or Failed marks an item as not yet uploaded.
 * Network work runs in viewModelScope through request functions that receive this view model as
 * owner, and results reach the UI through postModel, mediaState and captionFlow.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import classes.current
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.obberex.base.data.CustomException
import com.obberex.base.ui.state.MutableState
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.gallery.data.model.GalleryType
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.data.VideoCompressModel
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.posts.presentation.uimodel.PostTarget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import theme.LocalizedStrings
import logging.AppLogger
import mediamapper.toMediaUIModel
import postfilter.toPostModel
import strings.StringResources
import targets.toPostTarget
import app.gallery.serializers.MediaUploadModel
import usecase.PostsFilterUseCase

class AddEditPostViewModel(
    internal val repository: PostsFilterUseCase
) : BaseViewModel() {

    /**
     * populateFromModel sets this before launching an image upload and checks it, so a second call
     * does not start another upload.
     */
    internal var isUploading = false
    /**
     * Baseline of the post as loaded; submitPost compares the resolved paramFlow value against it
     * field by field to decide whether an edit request is needed.
     */
    var editingParam: PostParam? = null

    val captionFlow = MutableStateFlow("")
    val mediaIdState = MutableState("")
    val paramFlow = MutableStateFlow(PostParam())
    val postModel = MutableState(PostModel())
    val mediaState = MutableState<List<MediaUploadModel>>(emptyList())

    /**
     * Decides what follows a save. With no pending media it shows the post. With a pending video
     * it shows paramFlow's content and stops. With only pending images it starts one image upload
     * for the post's id. For example, media holding one Api image shows the post directly, while
     * one Failed image and no video leads to uploadImagesWithStatusRequest.
     */
    fun populateFromModel(post: PostModel, media: List<MediaUploadModel>?) {
        editingParam = PostParam(
            id = post.id,
            caption = post.caption,
            target = post.type,
            target_id = post.selectedID,
            is_commentable = post.isCommentable
        )
        // Storing the id makes a later submitPost take the edit branch instead of creating the
        // post again.
        paramFlow.value = paramFlow.value.copy(
            id = post.id
        )
        if (!media.isNullOrEmpty()) {
            val pendingMedia =
                media.filter { it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed }
            if (pendingMedia.isEmpty()) {
                postModel.showData(post)
                captionFlow.value = ""
            } else {
                val postId = post.id
                // Both lists are taken from mediaState.data, not from the media argument, which
                // only decides whether anything is pending.
                val videoList = mediaState.data.filter {
                    (it.mediaType == MediaType.VIDEO &&
                            (it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed))
                }

                val imageList = mediaState.data.filter {
                    (it.mediaType == MediaType.IMAGE &&
                            (it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed))
                }
                 // A pending video takes priority: the post is shown from paramFlow, no image
                 // upload starts, and captionFlow gets the current epoch milliseconds as text
                 // instead of being cleared.
                 if(videoList.isNotEmpty())
                 {
                     postModel.showData(paramFlow.value.toPostModel())
                     captionFlow.value = Clock.System.now().toEpochMilliseconds().toString()
                     return
                 }
                AppLogger.log("AppDebug StratUploading")
                // An upload starts only when all three checks pass: no upload flagged, at least
                // one pending image, and mediaState not loading. If any check fails, nothing is
                // uploaded, but captionFlow is still cleared below.
                if (!isUploading) {
                    val ref = Ref.ObjectRef<Any?>()
                    if (imageList.isNotEmpty()) {
                        if (!mediaState.isLoading()) {
                            AppLogger.log("AppDebug StratUploading 2")
                            // Set before launching, so a call that arrives while the coroutine is
                            // still queued already sees the flag.
                            isUploading = true
                            viewModelScope.launch {
                                uploadImagesWithStatusRequest(
                                    list = imageList,
                                    owner = this@AddEditPostViewModel,
                                    ref = ref,
                                    postID = postId

                                )
                            }
                        }
                    }
                }
                captionFlow.value = ""
            }
        } else {
            postModel.showData(post)
            captionFlow.value = ""
        }
    }

    fun removeMediaAt(position: Int) {
        viewModelScope.launch {
            removeMediaAtRequest(position = position, owner = this@AddEditPostViewModel)
        }
    }

    /**
     * Loads a post into the editor. The same param becomes both the edited value and the baseline,
     * so a submit right after this call sees no field changes. A null media list yields an empty
     * mediaState.
     */
    fun setParam(param: PostParam) {
        editingParam = param
        paramFlow.value = param
        captionFlow.value = ""
        mediaState.assignData(
            param.media?.map { model ->
                model.toMediaUIModel()
            } ?: emptyList()
        )
    }

    /**
     * Maps the stored target to the value sent with the request. isAll wins. A class target
     * becomes school when its id is empty or equals the current class id, and class otherwise. An
     * event stays event, and anything else becomes school. School and all drop target_id; for
     * example, a CLASS target with the current class id yields target school and target_id null.
     */
    private fun resolveTarget(param: PostParam, isAll: Boolean): PostParam {
        val targetType = param.target
        val targetId = param.target_id
        val resolvedTarget = when {
            isAll -> "all"
            targetType == GalleryType.CLASS.type -> {
                if (targetId?.isEmpty() == true || targetId == ClassUI.current().id)
                    "school"
                else
                    "class"
            }

            targetType == GalleryType.EVENT.type -> "event"
            else -> "school"
        }
        return when (resolvedTarget) {
            "school", "all" -> {
                param.copy(target = resolvedTarget, target_id = null)
            }

            else -> {
                param.copy(target = resolvedTarget)
            }
        }
    }


    /**
     * A null argument keeps the current value, so this method cannot clear a field to null; only
     * the fields passed are changed.
     */
    fun updateParam(
        caption: String? = null,
        target: String? = null,
        targetId: String? = null,
        commentable: Int? = null
    ) {
        val current = paramFlow.value
        paramFlow.value = current.copy(
            caption = caption ?: current.caption,
            target = target ?: current.target,
            target_id = targetId ?: current.target_id,
            is_commentable = commentable ?: current.is_commentable
        )

    }

    /**
     * forceEdit is forwarded only to createPostRequest; the edit path does not use it.
     */
    fun submitPost(isAllClassesOrStudents: Boolean, forceEdit: Boolean) {
        val mediaError = mediaState.data.any {
            it.mediaType == MediaType.VIDEO
                    && (it.status == ImageStatus.Failed || it.status == ImageStatus.Gallery)
        }
        // a video that is not uploaded yet blocks submitting
        if (isAllClassesOrStudents && mediaError) {
            postModel.showError(
                CustomException(LocalizedStrings.strings.videoUploadPending, CustomException.Kind.LOCALE_ERROR),
                true
            )
            return
        }
        // Create a new post when there is no id, otherwise edit it if any field has changed
        val current = paramFlow.value

        if (current.id.isNullOrEmpty()) {
            val isAll = current.target.toPostTarget() == PostTarget.ALL
            val postParams = resolveTarget(current, isAll)
            // A new post needs a caption or at least one media item; otherwise the emptyPost error
            // is shown and no request runs.
            val canCreateNew = !current.caption.isNullOrEmpty() || mediaState.data.isNotEmpty()
            if (canCreateNew) {
                viewModelScope.launch {
                    createPostRequest(
                        owner = this@AddEditPostViewModel,
                        forceEdit = forceEdit,
                        params = postParams
                    )
                }
            } else {
                postModel.showError(
                    CustomException(StringResources.strings.emptyPost, CustomException.Kind.LOCALE_ERROR),
                    true
                )
            }
        } else {

            val postParams = resolveTarget(current, current.target.toPostTarget() == PostTarget.ALL)

            // The resolved params are compared, not the raw paramFlow value, so a target that
            // resolves differently from how it was stored counts as a change.
            if (postParams.caption != editingParam?.caption ||
                postParams.target_id != editingParam?.target_id ||
                postParams.is_commentable != editingParam?.is_commentable ||
                postParams.target != editingParam?.target
            ) {
                viewModelScope.launch {
                    editPostRequest(
                        owner = this@AddEditPostViewModel,
                        params = postParams
                    )
                }
            } else {
                // When no field changed, having no media means there is nothing to save. Having
                // media calls populateFromModel as if the save had finished, so pending images can
                // still be uploaded.
                if (mediaState.data.isEmpty()) {
                    postModel.showError(
                        CustomException(
                            StringResources.strings.noChanges,
                            CustomException.Kind.LOCALE_ERROR
                        ),
                        true
                    )
                } else {
                    if (!postParams.id.isNullOrEmpty()) {
                        populateFromModel(postParams.toPostModel(), mediaState.data)
                    }
                }
                return
            }
        }
    }

    fun appendMedia(media: List<MediaUploadModel?>) {
        viewModelScope.launch {
            appendMediaRequest(
                list = media,
                owner = this@AddEditPostViewModel
            )
        }
    }

    /**
     * Only the item at index is replaced, by a copy with the new status; an index outside the list
     * matches no item and changes nothing.
     */
    fun updateImageStatus(index: Int, status: ImageStatus) {
        mediaState.assignData(
            mediaState.data.mapIndexed { i, item ->
                if (i == index) item.copy(status = status) else item
            }
        )
    }

    fun deletePostMedia(postId: String?, mediaID: String) {
        viewModelScope.launch {
            deletePostMediaRequest(
                owner = this@AddEditPostViewModel,
                postID = postId,
                mediaID = mediaID
            )
        }
    }

    fun deletePost(postID: String) {

        viewModelScope.launch {
            // Both callbacks are empty, so the caller learns nothing from them.
            deletePostRequest(
                owner = this@AddEditPostViewModel,
                postID = postID,
                onSuccess = {

                },
                onCompletion = {}
            )
        }

    }

    /** Progress of a video being compressed and uploaded with the post; the editor shows it while saving. */
    val compressState = MutableStateFlow(VideoCompressModel())

    /**
     * Cancels the upload. If no medium is uploaded yet (none has the Api status), the saved post is
     * deleted; either way the editor starts over, showing that the upload was canceled.
     */
    fun cancelUploading() {
        val isUploadingImages = mediaState.data.any { it.status == ImageStatus.Api }
        if (!isUploadingImages) paramFlow.value.id?.let { deletePost(it) }
        postModel.showError(CustomException(LocalizedStrings.strings.uploadCanceled, CustomException.Kind.LOCALE_ERROR), true)
        // Resetting through setParam clears the id, caption, media and the baseline, so the next
        // submit creates a new post.
        setParam(PostParam())
    }
}
