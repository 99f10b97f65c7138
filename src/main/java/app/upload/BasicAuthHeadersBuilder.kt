/*
 * Supplies a header-configuration function object that can be passed wherever a (HeadersBuilder)
 * -> Unit block is expected, such as a request's headers block. Every branch builds the same Basic
 * credential by encoding muxTokenId and muxTokenSecret through MuxClient.encodeBasicAuth, and the
 * branches differ only in the content type appended afterward. Cases 0 and 3 give video/mp4, case
 * 2 gives application/json, and case 1 or any other index adds none.
 */
package app.upload

import com.soldenor.modules.posts.data.source.upload_source.MuxClient
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

// Adds the Mux basic auth header; caseIndex picks the content type added with it, if any
internal class BasicAuthHeadersBuilder(
    private val credentials: MuxClient,
    val caseIndex: Int
) : (HeadersBuilder) -> Unit {
    /**
     * Uses append, which adds values rather than replacing them, so a builder that already holds
     * either header ends up with two.
     */
    override fun invoke(headersBuilder: HeadersBuilder) {
        when(caseIndex){
            0-> {
                val base64Credentials = MuxClient.encodeBasicAuth(credentials.muxTokenId, credentials.muxTokenSecret)
                headersBuilder.append(HttpHeaders.Authorization, "Basic $base64Credentials")
                headersBuilder.append(HttpHeaders.ContentType, "video/mp4")
            }
            1->{
                val base64Credentials = MuxClient.encodeBasicAuth(credentials.muxTokenId, credentials.muxTokenSecret)
                headersBuilder.append(HttpHeaders.Authorization, "Basic $base64Credentials")
            }
            2-> {
                val base64Credentials = MuxClient.encodeBasicAuth(credentials.muxTokenId, credentials.muxTokenSecret)
                headersBuilder.append(HttpHeaders.Authorization, "Basic $base64Credentials")
                headersBuilder.append(HttpHeaders.ContentType, "application/json")
            }
            3-> {
                val base64Credentials = MuxClient.encodeBasicAuth(credentials.muxTokenId, credentials.muxTokenSecret)
                headersBuilder.append(HttpHeaders.Authorization, "Basic $base64Credentials")
                headersBuilder.append(HttpHeaders.ContentType, "video/mp4")
            }
            else -> {
                val base64Credentials = MuxClient.encodeBasicAuth(credentials.muxTokenId, credentials.muxTokenSecret)
                headersBuilder.append(HttpHeaders.Authorization, "Basic $base64Credentials")
            }
        }
    }
}
