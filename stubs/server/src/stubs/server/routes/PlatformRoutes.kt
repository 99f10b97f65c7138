/* Part of the stand-in backend (see StubServer.kt): the platform part's paths (IP lookup, assets). */
package stubs.server.routes

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.request.receiveMultipart
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.post
import io.ktor.utils.io.toByteArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stubs.server.id
import stubs.server.respondData
import java.util.concurrent.ConcurrentHashMap
import io.ktor.server.plugins.origin
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import kotlinx.serialization.json.JsonPrimitive
import stubs.server.RouteSet
import stubs.server.Store
import stubs.server.respondError
import stubs.server.respondJson

object PlatformRoutes : RouteSet {
    /** Bytes of the uploaded files by asset id; their records live in the store's "assets" table. */
    private val files = ConcurrentHashMap<Long, ByteArray>()

    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // Stands in for ipwho.is: the record of the caller's address, else the first one known.
        get("/ipwho/") {
            val address = call.request.origin.remoteAddress
            val rows = store.all("ip_locations")
            val row = rows.firstOrNull { (it["ip"] as? JsonPrimitive)?.content == address } ?: rows.firstOrNull()
            if (row == null) call.respondError("no location for $address", HttpStatusCode.NotFound)
            else call.respondJson(row)
        }

        // An upload: one multipart "file" part, stored as a new asset; the answer is the asset.
        post("/api/assets") {
            var bytes: ByteArray? = null
            var name = "file"
            var type = "application/octet-stream"
            call.receiveMultipart().forEachPart { part ->
                if (part is PartData.FileItem && bytes == null) {
                    bytes = part.provider().toByteArray()
                    name = part.originalFileName ?: part.headers["Content-Disposition"]?.substringAfter("filename=")?.trim('"') ?: name
                    type = part.contentType?.toString() ?: type
                }
                part.dispose()
            }
            val content = bytes
            if (content == null || content.isEmpty()) {
                call.respondError("The file is missing", HttpStatusCode.UnprocessableEntity)
                return@post
            }
            val kind = when {
                type.startsWith("image/") -> "image"
                type.startsWith("video/") -> "video"
                type.startsWith("audio/") -> "audio"
                else -> "document"
            }
            val stored = store.insert("assets", buildJsonObject {
                put("name", name); put("mime_type", type); put("type", kind); put("size", content.size)
            })
            val id = stored.id!!
            files[id] = content
            val url = "http://${call.request.local.localHost}:${call.request.local.localPort}/api/assets/$id/file"
            val answer = store.update("assets", id, mapOf("id" to JsonPrimitive(id.toString()), "url" to JsonPrimitive(url))) ?: stored
            call.respondData(answer, HttpStatusCode.Created)
        }

        // The stored file itself.
        get("/api/assets/{id}/file") {
            val id = call.parameters["id"]?.toLongOrNull()
            val content = id?.let { files[it] }
            val row = id?.let { store.get("assets", it) }
            if (content == null || row == null) call.respondError("No such asset", HttpStatusCode.NotFound)
            else call.respondBytes(content, ContentType.parse((row["mime_type"] as? JsonPrimitive)?.content ?: "application/octet-stream"))
        }
    }
}
