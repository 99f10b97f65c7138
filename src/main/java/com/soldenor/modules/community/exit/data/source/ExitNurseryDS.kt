/*
 * Sends an HTTP DELETE that unlinks a user from their school and decodes the reply as a list
 * response.
 */
package com.soldenor.modules.community.exit.data.source

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.community.data.model.ApplicationModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete

class ExitNurseryDS(private val client: HttpClient) {
    suspend fun exitUserFromNursery(userId: String): SoldeNorListResponse<ApplicationModel> {
        // Only the user id goes into the path, so the nursery id plays no part in this request.
        return client.delete("api/schools/user/unlink/${userId}").body()
    }
}
