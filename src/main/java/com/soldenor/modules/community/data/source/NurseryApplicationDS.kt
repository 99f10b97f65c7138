/*
 * Submits a nursery application for a school with POST and revises an existing one with PUT. Both
 * send the parameter object as the request body and read the response as Unit, so any returned
 * content is ignored.
 */
package com.soldenor.modules.community.data.source

import com.soldenor.modules.community.domain.NurseryApplicationParam
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody

class NurseryApplicationDS(private val client: HttpClient) {

    suspend fun sendApplication(schoolId: String, param: NurseryApplicationParam?) {
        client.post("api/schools/$schoolId/applications") {
            setBody(param)
        }.body<Unit>()
    }

    suspend fun updateApplication(schoolId: String, applicationId: String, param: NurseryApplicationParam?) {
        // Sends the same body as sendApplication, but targets a single application by its id under
        // the school.
        client.put("api/schools/$schoolId/applications/$applicationId") {
            setBody(param)
        }.body<Unit>()
    }
}
