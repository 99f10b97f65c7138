/*
 * Forwards a post's comment and interaction calls to PostCommentsDataSource and returns the data
 * field of each response.
 */
package com.soldenor.modules.posts.data.source

import posts.serializers.PostCommentsModel as PostComment
import posts.serializers.PostInteractionModel as Like

class PostCommentRepoImp(private val dataSource: PostCommentsDataSource) {
    /**
     * Returns the response's data list as it is.
     */
    suspend fun getPostComments(postId: String, forceRefresh: Boolean): List<PostComment> {
        // forceRefresh is not passed on, so the data source is called the same way whatever its
        // value.
        return dataSource.getPostComments(postId).data
    }

    suspend fun addComment(postId: String, postComment: String): PostComment {
        return dataSource.addPostComment(postId, postComment).data
    }

    suspend fun deleteComment(postId: String, commentId: String): Boolean {
        dataSource.deletePostComment(postId, commentId)
        // The result is always true if the delete call returns; any exception from it propagates
        // to the caller.
        return true
    }

    suspend fun editComment(postId: String, commentId: String, postComment: String) : PostComment {
        return dataSource.editPostComment(postId, commentId, postComment).data
    }

    suspend fun getPostInteractions(postId: String, forceRefresh: Boolean): List<Like> {
        // As in getPostComments, forceRefresh has no effect here.
        return dataSource.getPostInteractions(postId).data
    }
}
