/*
 * Sends all images for one report to the server in a single multipart POST and decodes the reply
 * as ImageSuccessResponse. Each byte array becomes one form part, and the parts keep the order of
 * the input list. The request path is relative, so the final address depends on how the injected
 * HttpClient is set up.
 */
package com.soldenor.modules.reports.add_report.data.source

import com.soldenor.modules.gallery.data.model.ImageSuccessResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class ImagesDS(private val httpClient: HttpClient) {

    suspend fun uploadImages(
        reportId: String,
        images: List<ByteArray>,
    ): ImageSuccessResponse {

        // For reportId "42" this becomes api/children/42/image.
        val importUrl = "api/children/" + reportId + "/image"
        return httpClient.post(importUrl) {
            timeout {
                // Limits inactivity on the connection, so the multipart upload fails only if no
                // data moves for more than 25 seconds.
                socketTimeoutMillis = 25_000
            }
            setBody(MultiPartFormDataContent(
                formData {
                    // Three images become the parts images[0], images[1] and images[2]. An empty
                    // list still sends the request, with no parts.
                    images.forEachIndexed { index, fileBytes ->
                        append(
                            key = "images[${index}]",  // Add index to each key
                            value = fileBytes,
                            headers = Headers.build {
                                // Every part is declared image/jpeg and named by its index, so the
                                // second image is sent as image_1.jpg.
                                append(HttpHeaders.ContentType, "image/jpeg")
                                append(HttpHeaders.ContentDisposition, "filename=image_$index.jpg")
                            }
                        )
                    }
                }
            ))
        }.call.body<ImageSuccessResponse>()
    }
}
