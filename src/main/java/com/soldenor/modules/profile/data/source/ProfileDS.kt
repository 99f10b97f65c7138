/*
 * Wraps a shared HttpClient in suspend calls that read user and child profiles and post profile
 * updates. Every path is relative, so the client must supply the host. Each method builds one
 * request, waits for it, and turns the response body into its declared return type through body().
 * The class keeps no state of its own, so calls are independent and can run in any order.
 */
package com.soldenor.modules.profile.data.source

import com.soldenor.modules.profile.data.model.UpdateUserParam
import com.soldenor.modules.reports.add_report.data.model.StudentsResponse
import com.soldenor.modules.usermanagement.data.model.Student
import com.soldenor.modules.usermanagement.data.model.UpdateResponse
import app.serial.builtin2.UserProfileModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.serialization.properties.Properties

class ProfileDS(private val httpClient: HttpClient) {
    suspend fun getUserProfile(userId: String): UserProfileModel {
        return httpClient
            .get("api/user-profile-details/$userId")
            .body()
    }

    /**
     * childId is put straight into the path, so it must be one path segment; a '/' would change
     * the route.
     */
    suspend fun getChildProfile(childId: String): Student {
        return httpClient
            .get("api/children/$childId")
            .body()
    }

    /**
     * Sends the same endpoint as UpdateProfileDS.updateUserInfo, but takes its field names from
     * UpdateUserParam's serialized property names instead of fixed keys.
     */
    suspend fun updateToken(params: UpdateUserParam): UpdateResponse {
        // Flatten the serializable params into form fields
        val paramsMap = Properties.encodeToMap(UpdateUserParam.serializer(), params)
        return httpClient
            .post("api/update/user") {
                // Each map value goes through toString(), so a number 5 is sent as the text "5".
                setBody(MultiPartFormDataContent(
                    formData { paramsMap.forEach { (key, value) -> append(key, value.toString()) } }
                ))
            }
            .body()
    }

    /**
     * Sends only one part, named "image", labelled JPEG. The bytes should already be JPEG.
     */
    suspend fun updateChildProfileInstaImage(childId: String, byteArray: ByteArray): StudentsResponse {
        return httpClient.post("api/children/$childId"){
            setBody(
                MultiPartFormDataContent(formData {
                    append(
                        key = "image",
                        value = byteArray,
                        headers = Headers.build {
                            append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
                            // This disposition header has no filename parameter, unlike the image
                            // part in UpdateProfileDS.
                            append(HttpHeaders.ContentDisposition, ContentDisposition.File.toString())
                        },
                    )
                })
            )
        }.body()
    }

    /**
     * Both query parameters are always sent, and the reply is read as a JSON-style list of
     * Student.
     */
    suspend fun getMyChildren(schoolId: String, parentId: String): List<Student> {
        return httpClient.get("api/children") {
            parameter("school_id", schoolId)
            parameter("parent_id", parentId)
        }.body()
    }
}
