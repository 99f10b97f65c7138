/*
 * Calls the school reviews endpoints through a Ktor HttpClient to fetch a paged list, fetch the
 * caller's own review and post a review. Each method builds its path from schoolId and decodes the
 * JSON body into the response wrappers.
 */
package com.soldenor.modules.rating.data

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.rating.presentation.param.RatingParam

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.call.body
import io.ktor.http.ContentType
import io.ktor.http.contentType

class RatingDS(private val client: HttpClient) {

    suspend fun getFeedbacksList(
        schoolId: String?,
        page: Int,
        size: Int
    ): SoldeNorListResponse<ReviewModel> =
        client.get("/api/schools/$schoolId/reviews") {
            // RatingRepoImp sends 1-based page numbers here, with a page size of 10.
            parameter("page", page)
            parameter("size", size)
        }.body()

    suspend fun getUserFeedback(
        schoolId: String?
    ): SoldeNorResponse<ReviewModel> =
        client.get("/api/schools/$schoolId/reviews/mine")
            .body()

    /**
     * RatingRepoImp adds the returned review to its loaded list and raises its total by one.
     */
    suspend fun setItemRate(
        schoolId: String?,
        data: RatingParam?
    ): SoldeNorResponse<ReviewModel> = client.post {
        url("api/schools/$schoolId/reviews")
        contentType(ContentType.Application.Json)
        // The whole RatingParam is sent as the body, and the response data is the stored review.
        setBody(data)
    }.body()

}
