/*
 * Implements PostsFilterUseCase by passing post create, edit, delete and image upload requests to
 * PostDataSource and turning the remote replies into plain return values. Create and edit first
 * call the user store for the current nursery before reaching the remote source.
 */
package com.soldenor.modules.posts.data.source

import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import com.soldenor.modules.user.data.source.UserDataStore
import app.gallery.serializers.MediaUploadModel
import kotlinx.coroutines.flow.MutableStateFlow
import usecase.PostsFilterUseCase
import com.soldenor.modules.gallery.data.model.ImageSuccessResponse

internal class PostRepoImp(
    private val remoteSource: PostDataSource,
    private val userDataSource: UserDataStore
) : PostsFilterUseCase {

    private val _localMedia = MutableStateFlow(MediaUploadModel(""))

    override suspend fun createPost(model: PostParam): PostModel {
        userDataSource.getCurrentNursery()

        // The caller gets only the data field of the remote reply.
        return this.remoteSource.createPost(model).data
    }

    override suspend fun uploadInstaImage(postId: String, media: MediaUploadModel): ImageSuccessResponse {
        // MediaFileUtils reads bytes from media.data before the upload, and the remote response is
        // returned unchanged.
        val payload = MediaFileUtils.readImageAsBytes(media.data)
        return remoteSource.uploadInstaImage("image", postId, payload)
    }

    override suspend fun deletePostMedia(id: String, imageId: String): String {
        // Returns the id it was given, not anything from the remote call; deletePost does the
        // same.
        remoteSource.deletePostMedia(id, imageId)
        return id
    }

    override suspend fun deletePost(id: String): String {
        remoteSource.deletePost(id);

        return id
    }

    override suspend fun editPost(model: PostParam): PostModel {
        userDataSource.getCurrentNursery()
        remoteSource.editPost(model.id ?: "", model)

        // The result is built from the request, not from the server reply: a null id becomes "",
        // the third field is "", two fields are null and the list is empty.
        return PostModel(
            model.id ?: "",
            model.caption,
            "",
            model.target,
            null,
            null,
            model.target_id,
            emptyList()
        )
    }
}
