/*
 * Sends a post's comment and interaction requests through the injected Ktor client and turns each
 * response body into the response wrapper types. Every method builds a path from the post id, and
 * from a comment id where one is needed, then sends one request and deserializes the reply with
 * body(). The only state held is the shared client, so the calls need no set order.
 */
package com.soldenor.modules.posts.data.source

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.base.data.model.SoldeNorResponse
import posts.serializers.PostCommentsModel
import posts.serializers.PostInteractionModel

class PostCommentsDataSource(
    val client: HttpClient,
) {
    suspend fun addPostComment(
        postId: String,
        comment: String,
    ): SoldeNorResponse<PostCommentsModel> {
        return client.post("api/post/$postId/post_comment") {
            // Adding sends the comment as a multipart form field, while editing below sends it
            // URL-encoded.
            setBody(
                MultiPartFormDataContent(
                    formData {
                        append("comment", comment)
                    },
                ),
            )
        }.body()
    }

    suspend fun deletePostComment(
        postId: String,
        commentId: String,
    ) {
        // Calling body<Unit>() reads the response and discards its content, so the caller gets
        // nothing back.
        client.delete("api/post/$postId/post_comment/$commentId").body<Unit>()
    }

    suspend fun editPostComment(
        postId: String,
        commentId: String,
        comment: String,
    ): SoldeNorResponse<PostCommentsModel> {
        return client.put("api/post/$postId/post_comment/$commentId") {
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("comment", comment)
                    },
                ),
            )
        }.body()
    }

    suspend fun getPostComments(
        postId: String,
    ): SoldeNorListResponse<PostCommentsModel> {
        return client.get("api/post/$postId/post_comments").body()
    }

    suspend fun getPostInteractions(
        postId: String,
    ): SoldeNorListResponse<PostInteractionModel> {
        // Interactions are read from the api/interactions tree rather than from under api/post.
        return client.get("api/interactions/post/$postId").body()
    }
}
