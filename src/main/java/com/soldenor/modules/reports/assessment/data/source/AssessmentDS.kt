/*
 * Uploads one assessment file for several children and lists a child's stored attachments over an
 * injected Ktor HttpClient. Uploading sends a single multipart request with the file bytes, an
 * optional note and every target child ID. Listing requests one large page and decodes it into a
 * list wrapper of AssessmentResponse.
 */
package com.soldenor.modules.reports.assessment.data.source

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.escapeIfNeeded
import logging.AppLogger

class AssessmentDS(private val client: HttpClient) {
    suspend fun addAssessment(
        childrenIDs: List<String>,
        fileName: String,
        file: Any,
        note: String?
    ) {
        // A ByteArray is uploaded as is; any other object goes through
        // MediaFileUtils.readFileAsBytes before the request is built.
        val fileData = file as? ByteArray ?: MediaFileUtils.readFileAsBytes(file)
        AppLogger.debug("AppDebug assessment file  size before update ${fileData.size}  \n $fileData")

        client.post("api/children/multiple_attachments") {
            setBody(MultiPartFormDataContent(formData {
                append("file", fileData, Headers.build {
                    // Every upload is labelled image/jpeg, whatever the bytes actually are.
                    append(HttpHeaders.ContentType, "image/jpeg")
                    append(HttpHeaders.ContentDisposition, "filename=${fileName.escapeIfNeeded()}")
                })
                // The note field is left out entirely when note is null.
                note?.let { append("note", note) }
                // Indexed keys form a list: IDs a and b become childrenIds[0]=a and
                // childrenIds[1]=b, and an empty list sends no child fields.
                childrenIDs.forEachIndexed { index, childId ->
                    append("childrenIds[$index]", childId)
                }
            }))
            onUpload { bytesSentTotal, contentLength ->
                println("Sent $bytesSentTotal bytes from $contentLength")
            }

            // Limits inactivity on the connection, so an upload fails only if no data moves
            // for more than 10s.
            timeout {
                socketTimeoutMillis = 10 * 1000 //10s
            }
        }.body<Unit>()
    }

    suspend fun getChildAssessments(childId: String): SoldeNorListResponse<AssessmentResponse> {
        return client.get("api/children/${childId}/attachments") {
            // Only page 1 with size 2000 is fetched, so a child with more attachments gets just
            // the first 2000.
            parameter("page", 1)
            parameter("size", 2000)
        }.body()
    }
}
