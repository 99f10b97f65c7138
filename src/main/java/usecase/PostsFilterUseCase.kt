package usecase

import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.gallery.data.model.ImageSuccessResponse
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.data.model.PostParam

/**
 * What the add/edit post screen needs of the posts backend: create, edit and delete a post, and
 * attach or remove its media. Deletions answer the id they were given.
 */
interface PostsFilterUseCase {
    suspend fun createPost(model: PostParam): PostModel

    suspend fun uploadInstaImage(postId: String, media: MediaUploadModel): ImageSuccessResponse

    suspend fun deletePostMedia(id: String, imageId: String): String

    suspend fun deletePost(id: String): String

    suspend fun editPost(model: PostParam): PostModel
}
