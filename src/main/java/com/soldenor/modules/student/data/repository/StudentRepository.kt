/*
 * Each call goes through the shared HttpClient. Every call except delete unwraps the
 * SoldeNorResponse envelope and returns its data.
 */
package com.soldenor.modules.student.data.repository

import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.student.data.model.StudentResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import requests.StudentRequest

/** Loads, adds, edits and deletes a nursery's students (api/students). */
class StudentRepository(private val client: HttpClient) {

    suspend fun load(id: String): StudentResponse =
        client.get("api/students/$id").body<SoldeNorResponse<StudentResponse>>().data

    /**
     * The server's answer is returned, so the caller gets the stored student with its id.
     */
    suspend fun add(request: StudentRequest): StudentResponse =
        client.post("api/students") { setBody(request) }.body<SoldeNorResponse<StudentResponse>>().data

    suspend fun update(id: String, request: StudentRequest): StudentResponse =
        client.put("api/students/$id") { setBody(request) }.body<SoldeNorResponse<StudentResponse>>().data

    suspend fun delete(id: String) {
        // The body is read as Unit, so the response is consumed and nothing is returned.
        client.delete("api/students/$id").body<Unit>()
    }
}
