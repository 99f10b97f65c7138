/* Part of the stand-in backend (see StubServer.kt): the platform's paths (IP lookup, assets). */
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
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.longOrNull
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
            // The row is matched on the request's remote address, and an address with no row of
            // its own gets the first stored row instead. ipwho.is instead looks up the location of
            // the address it is asked about. Only an empty "ip_locations" table leads to the 404.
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

        // Classes of a school, or of one teacher (the classes in the teacher's class_ids).
        get("/api/classes") {
            val q = call.request.queryParameters
            val schoolId = q["school_id"]?.toLongOrNull()
            val teacherClasses = q["teacher_id"]?.toLongOrNull()?.let { store.get("users", it) }?.let(::classIdsOf)
            val rows = store.all("classes").filter { row ->
                (schoolId == null || row.num("school_id") == schoolId) && (teacherClasses == null || row.id in teacherClasses)
            }
            call.respondJson(JsonArray(rows.map { classJson(it) }))
        }
        get("/api/classes/get/teachers") {
            val classId = call.request.queryParameters["class_id"]?.toLongOrNull()
            val name = call.request.queryParameters["name"].orEmpty()
            val rows = store.all("users").filter { u ->
                u.str("type") == "teacher" && (classId == null || classId in classIdsOf(u)) && u.str("name").orEmpty().contains(name, ignoreCase = true)
            }
            call.respondJson(JsonArray(rows.map { userJson(it) }))
        }
        // Parents with a child in the class.
        get("/api/parents") {
            val classId = call.request.queryParameters["class_id"]?.toLongOrNull()
            val name = call.request.queryParameters["name"].orEmpty()
            val parentIds = store.all("children").filter { classId == null || it.num("class_id") == classId }.mapNotNull { it.num("parent_id") }.toSet()
            val rows = store.all("users").filter { u ->
                u.str("type") == "parent" && u.id in parentIds && u.str("name").orEmpty().contains(name, ignoreCase = true)
            }
            call.respondJson(JsonArray(rows.map { userJson(it) }))
        }
        // Who liked a comment, from the "post_comment_likes" table.
        get("/api/interactions/post_comment/{id}") {
            val commentId = call.parameters["id"]
            val page = call.request.queryParameters["page"]?.toIntOrNull() ?: 1
            val limit = call.request.queryParameters["limit"]?.toIntOrNull() ?: 20
            val likers = store.all("post_comment_likes").filter { it.str("comment_id") == commentId }
                .mapNotNull { like -> like.num("user_id")?.let { store.get("users", it) } }
                .map { userJson(it) }
            call.respondJson(buildJsonObject {
                put("total", likers.size); put("current_page", page); put("per_page", limit)
                put("data", JsonArray(stubs.server.page(likers, page, limit)))
            })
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

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.content
    private fun JsonObject.num(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull ?: str(key)?.toLongOrNull()
    private fun classIdsOf(user: JsonObject): Set<Long> =
        (user["class_ids"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content?.toLongOrNull() }?.toSet().orEmpty()

    private fun classJson(row: JsonObject) = buildJsonObject {
        put("id", row.id.toString()); put("title", row.str("name")); put("grade", row.str("grade_id"))
    }

    private fun userJson(row: JsonObject) = buildJsonObject {
        val names = row.str("name").orEmpty().split(" ", limit = 2)
        put("id", row.id.toString()); put("first_name", names[0]); put("last_name", names.getOrNull(1)); put("image", row.str("image"))
    }
}
