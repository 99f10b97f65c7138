/*
 * Fetches a school's working hours with a GET request and reads the response body into a mutable
 * list of WorkingHoursModel.
 */
package com.soldenor.modules.community.data.source

import com.soldenor.modules.community.data.model.WorkingHoursModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class WorkingHoursDS(private val client: HttpClient) {

    suspend fun getWorkingHours(schoolId: String): MutableList<WorkingHoursModel> {
        return client.get("api/schools/$schoolId/working-hours").body()
    }
}
