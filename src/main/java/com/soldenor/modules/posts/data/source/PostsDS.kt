/*
 * Wraps a Ktor HttpClient to fetch home posts as a list response and to post a like interaction,
 * using paths relative to the client's configured base.
 */
package com.soldenor.modules.posts.data.source

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.posts.data.model.PostModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.http.ParametersBuilder

class PostsDS(private val client: HttpClient) {

    suspend fun getHomePosts(queryParams: HashMap<String, String>): SoldeNorListResponse<PostModel> = client.get("api/posts") {
        url {
            // Each map entry becomes one query parameter, so an empty map adds none.
            parameters.appendAll(ParametersBuilder().apply {
                queryParams.forEach { entry ->
                    append(entry.key, entry.value)
                }
            }.build())
        }
    }.body()

    /**
     * Sends a POST with no body and reads the response as Unit, so any returned content is
     * discarded.
     */
    suspend fun toggleLike(id: String) =
        client.post("api/interactions/post/$id")
            .body<Unit>()
}
