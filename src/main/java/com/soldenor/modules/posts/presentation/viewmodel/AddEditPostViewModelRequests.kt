package com.soldenor.modules.posts.presentation.viewmodel

import app.gallery.serializers.MediaUploadModel
import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.posts.data.model.PostParam
import kotlin.jvm.internal.Ref
import logging.AppLogger

/*
 * The request bodies AddEditPostViewModel launches; the ...Body functions hold the steps.
 */

/** Uploads the pending images of a saved post, one by one; see uploadImagesWithStatusBody. */
internal suspend fun uploadImagesWithStatusRequest(
    list: List<MediaUploadModel>,
    owner: AddEditPostViewModel,
    ref: Ref.ObjectRef<Any?>,
    postID: String,
) = owner.uploadImagesWithStatusBody(list, postID)

internal fun removeMediaAtRequest(position: Int, owner: AddEditPostViewModel) = owner.removeMediaAtBody(position)

internal fun appendMediaRequest(list: List<MediaUploadModel?>, owner: AddEditPostViewModel) =
    appendMediaBody(owner, list.filterNotNull())

/**
 * Creates the post, then hands it with the editor's media to populateFromModel: the post shows
 * once every medium is uploaded, else the pending images upload first.
 */
internal suspend fun createPostRequest(owner: AddEditPostViewModel, forceEdit: Boolean, params: PostParam) {
    owner.postModel.setLoading(LoadingType.INITIAL)
    try {
        val post = owner.repository.createPost(params)
        owner.populateFromModel(post, owner.mediaState.data)
    } catch (e: Exception) {
        AppLogger.log("AppDebug: createPost failed $e")
        owner.postModel.showError(e, true)
    }
}

internal suspend fun editPostRequest(owner: AddEditPostViewModel, params: PostParam) = owner.editPostBody(params)

internal suspend fun deletePostMediaRequest(owner: AddEditPostViewModel, postID: String?, mediaID: String) =
    owner.deletePostMediaBody(postID.orEmpty(), mediaID)

internal suspend fun deletePostRequest(
    owner: AddEditPostViewModel,
    postID: String,
    onSuccess: () -> Unit,
    onCompletion: () -> Unit,
) = owner.deletePostBody(postID, onSuccess, onCompletion)
