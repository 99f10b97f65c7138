package com.soldenor.modules.home.teacher.data

import com.soldenor.modules.base.data.model.SoldeNorResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class TeacherHomeRemoteDataSource(
    private val client: HttpClient
) {
    /**
     * Obtiene los datos del home para profesores desde el API.
     */
    suspend fun fetchHomeData(): SoldeNorResponse<TeacherHomeData> {
        // The path is relative, so the client must supply the host; a body that fails to
        // deserialize throws.
        return client.get("api/home").body<SoldeNorResponse<TeacherHomeData>>()
    }
}
