/* Part of the stand-in backend (see StubServer.kt): albums (galleries), their items and children's
 * photos. */
package stubs.server.routes

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveMultipart
import io.ktor.server.routing.Routing
import io.ktor.server.routing.contentType
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.response.respondBytes
import io.ktor.utils.io.toByteArray
import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import stubs.server.RouteSet
import stubs.server.Store
import stubs.server.StubServer
import stubs.server.id
import stubs.server.page
import stubs.server.receiveJson
import stubs.server.respondData
import stubs.server.respondError
import stubs.server.respondJson

object GalleryRoutes : RouteSet {
    /** Bytes of album photos by file name (as in an item's /files/gallery/<name> path). */
    val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // Albums, newest first, filtered by type / type id / teacher / title words.
        get("/api/V2/gallery") {
            val q = call.request.queryParameters
            val rows = store.all("galleries").filter { g ->
                (q["gallery_type"].isNullOrEmpty() || g.str("type") == q["gallery_type"]) &&
                    (q["gallery_type_id"].isNullOrEmpty() || g.str("type_id") == q["gallery_type_id"]) &&
                    (q["teacher_id"].isNullOrEmpty() || g.str("teacher_id") == q["teacher_id"]) &&
                    (q["title"].isNullOrEmpty() || g.str("title").orEmpty().contains(q["title"]!!, ignoreCase = true))
            }.sortedByDescending { it.id ?: 0 }.map { withItems(store, it, last = true) }
            call.respondPage(rows)
        }
        // Creates an album from the multipart form (title, description, type, selectedID).
        post("/api/gallery") {
            val fields = HashMap<String, String>()
            call.receiveMultipart().forEachPart { part ->
                if (part is PartData.FormItem) fields[part.name.orEmpty()] = part.value
                part.dispose()
            }
            val title = fields["title"].orEmpty()
            if (title.isBlank()) return@post call.respondError("The title field is required.", HttpStatusCode.UnprocessableEntity)
            val stored = store.insert("galleries", buildJsonObject {
                put("title", title)
                fields["description"]?.let { put("description", it) }
                put("type", fields["type"] ?: "nursery")
                fields["selectedID"]?.let { put("type_id", it) }
                put("created_at", Instant.now().toString())
            })
            call.respondData(withItems(store, stored, last = false))
        }
        get("/api/gallery/{id}") {
            val g = call.parameters["id"]?.toLongOrNull()?.let { store.get("galleries", it) }
                ?: return@get call.respondError("Not found", HttpStatusCode.NotFound)
            call.respondData(withItems(store, g, last = false))
        }
        // Each multipart file becomes one item of the album. The same path with a JSON body (a
        // confirmed video) is answered by PostsRoutes; a child's photos by ReportsRoutes.
        contentType(ContentType.MultiPart.FormData) { post("/api/gallery/{id}/items") {
            val galleryId = call.parameters["id"]?.toLongOrNull()
            if (galleryId == null || store.get("galleries", galleryId) == null) {
                return@post call.respondError("Not found", HttpStatusCode.NotFound)
            }
            val added = ArrayList<JsonElement>()
            call.receiveMultipart().forEachPart { part ->
                if (part.isFile()) {
                    val bytes = (part as? PartData.FileItem)?.provider()?.toByteArray()
                    val stored = store.insert("gallery_items", buildJsonObject {
                        put("gallery_id", galleryId)
                        put("item_type", "image")
                        put("created_at", Instant.now().toString())
                    })
                    val url = "/files/gallery/${stored.id}.jpg"
                    bytes?.let { files["${stored.id}.jpg"] = it }
                    added += store.update("gallery_items", stored.id!!, mapOf("filePath" to JsonPrimitive(url), "thumbnail" to JsonPrimitive(url)))!!.addressed()
                }
                part.dispose()
            }
            call.respondData(JsonArray(added))
        } }
        // V2 (the ANDROID_AWS_GALLERY_IMAGE_FEATURE switch): the photos went to S3 first; each
        // image[i] field is an S3 key, which becomes one item of the album.
        post("/api/V2/gallery/{id}/items") {
            val galleryId = call.parameters["id"]?.toLongOrNull()
            if (galleryId == null || store.get("galleries", galleryId) == null) {
                return@post call.respondError("Not found", HttpStatusCode.NotFound)
            }
            val added = ArrayList<JsonElement>()
            call.receiveMultipart().forEachPart { part ->
                if (part is PartData.FormItem && part.name.orEmpty().startsWith("image")) {
                    added += store.insert("gallery_items", buildJsonObject {
                        put("gallery_id", galleryId); put("item_type", "image"); put("created_at", Instant.now().toString())
                        put("filePath", part.value); put("thumbnail", part.value)
                    }).addressed()
                }
                part.dispose()
            }
            if (added.isEmpty()) return@post call.respondError("The image field is required.", HttpStatusCode.UnprocessableEntity)
            call.respondData(JsonArray(added))
        }
        delete("/api/gallery/{id}/items") {
            val galleryId = call.parameters["id"]
            val ids = call.receiveJson().idsOf()
            store.all("gallery_items").filter { it.str("gallery_id") == galleryId && it.str("id") in ids }
                .forEach { store.delete("gallery_items", it.id!!) }
            call.respondData(JsonPrimitive(true))
        }
        // An album photo's bytes, for the app's image loader and downloads.
        get("/files/gallery/{name}") {
            val bytes = files[call.parameters["name"].orEmpty()]
                ?: return@get call.respondError("File not found", HttpStatusCode.NotFound)
            call.respondBytes(bytes, ContentType.Image.JPEG)
        }
        // A child's photos, newest first; date (yyyy-MM-dd) keeps one day's.
        get("/api/children/{id}/images") {
            val childId = call.parameters["id"]
            val date = call.request.queryParameters["date"]
            val rows = store.all("child_images").filter {
                it.str("child_id") == childId && (date.isNullOrEmpty() || it.str("created_at").orEmpty().startsWith(date))
            }.sortedByDescending { it.id ?: 0 }.map { r -> r.str("imagePath")?.let { JsonObject(r + ("imagePath" to JsonPrimitive(StubServer.url(it)))) } ?: r }
            call.respondPage(rows)
        }
        delete("/api/children/{id}/images") {
            val childId = call.parameters["id"]
            val ids = call.receiveJson().idsOf()
            store.all("child_images").filter { it.str("child_id") == childId && it.str("id") in ids }
                .forEach { store.delete("child_images", it.id!!) }
            call.respondData(JsonPrimitive(true))
        }
    }

    /** The album with its item count and its items (or only the newest, as last_item). */
    private fun withItems(store: Store, g: JsonObject, last: Boolean): JsonObject {
        val items = store.all("gallery_items").filter { it.str("gallery_id") == g.str("id") }.sortedByDescending { it.id ?: 0 }
        return JsonObject(g + mapOf(
            "id" to JsonPrimitive(g.str("id")),
            "items_count" to JsonPrimitive(items.size),
            (if (last) "last_item" else "items") to JsonArray((if (last) items.take(1) else items).map { it.addressed() }),
        ))
    }

    /** An item with its photo's addresses (a path here, or an S3 key) on this server's own host. */
    private fun JsonObject.addressed(): JsonObject =
        JsonObject(this + listOf("filePath", "thumbnail").filter { it in this }.associateWith { JsonPrimitive(StubServer.url(str(it))) })

    /** The ids of a delete body: the strings of its first array, whatever its key. */
    private fun JsonObject.idsOf(): Set<String> =
        values.filterIsInstance<JsonArray>().firstOrNull().orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.toSet()

    /** A sent file: a file part, or an image field whose header gave no usable file name. */
    private fun PartData.isFile(): Boolean =
        this is PartData.FileItem || this is PartData.BinaryItem || this is PartData.BinaryChannelItem ||
            (this is PartData.FormItem && name.orEmpty().startsWith("image"))

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private suspend fun ApplicationCall.respondPage(rows: List<JsonElement>) {
        val p = request.queryParameters["page"]?.toIntOrNull() ?: 1
        val s = request.queryParameters["size"]?.toIntOrNull() ?: rows.size.coerceAtLeast(1)
        respondJson(buildJsonObject {
            put("total", rows.size)
            put("current_page", p)
            put("data", JsonArray(page(rows, p, s)))
        })
    }
}
