/*
 * Fetches the list of grades with one GET request and deserializes the response body straight into
 * a list of Grade.
 */
package com.soldenor.modules.base.data.source

import com.soldenor.modules.usermanagement.data.model.Grade
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class AppSharedDS(val client: HttpClient) {
    suspend fun getGrades(): List<Grade>{
        return client.get("api/grades/list").body()
    }
}
