/*
 * Sends a demo request as an HTTP POST and waits for the reply.
 */
package com.soldenor.modules.get_demo.data.source

import com.soldenor.modules.get_demo.presentation.param.GetDemoParam
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path

class GetDemoDS(private val client: HttpClient) {
    suspend fun getDemo(demoParam: GetDemoParam) {
        val response = client.post {
            url {
                // Only the path is set here; the scheme and host come from the injected client's
                // configuration.
                path("api/contact_us")
            }
            setBody(demoParam)
        }
        // The function returns Unit, so body() is read as Unit.
        return response.body()
    }
}
