/*
 * Sends a GET to api/home with the injected Ktor HttpClient and decodes the body as
 * SoldeNorResponse<TeacherHomeData>.
 */
package com.soldenor.modules.home.teacher.data

import com.soldenor.modules.base.data.model.SoldeNorResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class TeacherSD(private val httpClient: HttpClient) {
    suspend fun getHomeData(): SoldeNorResponse<TeacherHomeData> = httpClient.get("api/home"){

    }.body()
}
