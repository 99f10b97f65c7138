/* Part of the stand-in backend (see StubServer.kt): posts, attachments, likes, comments, stories and
 * the uploads that the app otherwise sends to S3 and to its video hosts (Mux, Bunny). */
package stubs.server.routes

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respondBytes
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.contentType
import io.ktor.server.request.header
import io.ktor.server.request.receiveChannel
import io.ktor.server.request.receiveMultipart
import io.ktor.server.request.receiveParameters
import io.ktor.server.routing.Routing
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.utils.io.toByteArray
import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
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

object PostsRoutes : RouteSet {
    /** Bytes of uploaded files (S3 keys, video uploads, story images) by key; the tables keep sizes. */
    val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** Story rows as the app reads them: one group per author (user) with that author's stories. */
    fun storyGroups(store: Store, rows: List<JsonObject>): JsonArray =
        JsonArray(rows.groupBy { it.str("user_id") }.map { (userId, stories) ->
            val u = userId?.toLongOrNull()?.let { store.get("users", it) }
            val names = (u?.str("name") ?: "").split(" ", limit = 2)
            buildJsonObject {
                put("user", buildJsonObject {
                    put("id", userId); put("firstName", names[0]); put("lastName", names.getOrNull(1) ?: ""); put("imagePath", u?.str("image"))
                })
                put("stories", JsonArray(stories.map { s -> buildJsonObject { put("id", s.id.toString()); put("storyPath", StubServer.url(s.str("story_path"))) } }))
            }
        })

    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // ---- feeds --------------------------------------------------------------------------
        get("/api/posts") {
            val q = call.request.queryParameters
            val targets = HashMap<String, List<String>>()
            var i = 0
            while (q["targets[$i][key]"] != null) {
                val ids = generateSequence(0) { it + 1 }.map { q["targets[$i][ids][$it]"] }.takeWhile { it != null }
                targets[q["targets[$i][key]"]!!] = ids.filterNotNull().toList()
                i++
            }
            val schoolId = q["school_id"]
            val addedBy = q["added_by"]
            val user = currentUser(call, store)
            val rows = store.all("posts").filter { p ->
                val target = p.str("target") ?: "all"
                // Each listed target key matches posts of that target ("all" = public posts); class
                // and event posts only for the listed ids. No targets: every post (of the school).
                val matchesTarget = targets.isEmpty() || targets.any { (key, ids) ->
                    key == target && (ids.isEmpty() || p.str("target_id") in ids)
                }
                matchesTarget && (schoolId == null || p.str("school_id") == schoolId) &&
                    (addedBy == null || p.str("added_by_id") == addedBy)
            }.sortedByDescending { it.id }
            val size = q["size"]?.toIntOrNull() ?: 40
            val number = q["page"]?.toIntOrNull() ?: 1
            call.respondJson(buildJsonObject {
                put("total", rows.size)
                put("current_page", number)
                put("data", JsonArray(page(rows, number, size).map { postJson(store, it, user) }))
            })
        }
        // ---- create, edit, delete -----------------------------------------------------------
        post("/api/posts") {
            val fields = formFields(call)
            val user = currentUser(call, store)
            val stored = store.insert("posts", buildJsonObject {
                put("caption", fields["caption"])
                put("target", fields["target"] ?: "school")
                put("target_id", fields["target_id"])
                put("visible", fields["visible"]?.toIntOrNull() ?: 1)
                put("is_commentable", fields["is_commentable"]?.toIntOrNull() ?: 1)
                put("is_notifiable", fields["is_notifiable"]?.toIntOrNull() ?: 0)
                put("school_id", user?.str("school_id"))
                put("added_by_id", user?.id?.toString())
                put("created_at", Instant.now().toString())
            })
            call.respondData(postJson(store, stored, user))
        }
        put("/api/posts/{id}") {
            val id = call.parameters["id"]!!.toLong()
            val body = if (call.request.contentType().match("application/json")) call.receiveJson()
            else JsonObject(formFields(call).mapValues { JsonPrimitive(it.value) })
            val changes = body.filterKeys { it in setOf("caption", "target", "target_id", "visible", "is_commentable", "is_notifiable") }
            val updated = store.update("posts", id, changes) ?: return@put call.respondError("Post not found", HttpStatusCode.NotFound)
            call.respondData(postJson(store, updated, currentUser(call, store)))
        }
        delete("/api/posts/{id}") {
            val id = call.parameters["id"]!!.toLong()
            if (!store.delete("posts", id)) return@delete call.respondError("Post not found", HttpStatusCode.NotFound)
            store.all("post_media").filter { it.str("post_id") == id.toString() }.forEach { store.delete("post_media", it.id!!) }
            call.respondJson(buildJsonObject { put("message", "deleted") })
        }
        // ---- attachments: an image file, an S3 key (V2) or a confirmed video (JSON) ---------
        post("/api/posts/{id}/attachment") { attach(call, store, call.parameters["id"]!!) }
        post("/api/V2/posts/{id}/attachment") { attach(call, store, call.parameters["id"]!!) }
        delete("/api/posts/{id}/attachment/{aid}") {
            val aid = call.parameters["aid"]!!.toLong()
            val media = store.get("post_media", aid)
            if (media == null || media.str("post_id") != call.parameters["id"]) {
                return@delete call.respondError("Attachment not found", HttpStatusCode.NotFound)
            }
            store.delete("post_media", aid)
            call.respondJson(buildJsonObject { put("message", "deleted") })
        }
        // ---- likes ---------------------------------------------------------------------------
        post("/api/interactions/post/{id}") {
            val postId = call.parameters["id"]!!
            val user = currentUser(call, store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val existing = store.all("post_likes").firstOrNull { it.str("post_id") == postId && it.str("user_id") == user.id.toString() }
            if (existing != null) store.delete("post_likes", existing.id!!)
            else store.insert("post_likes", buildJsonObject {
                put("post_id", postId); put("user_id", user.id.toString()); put("created_at", Instant.now().toString())
            })
            call.respondJson(buildJsonObject { put("liked", existing == null) })
        }
        get("/api/interactions/post/{id}") {
            val postId = call.parameters["id"]!!
            val likers = store.all("post_likes").filter { it.str("post_id") == postId }.map { like ->
                val u = store.get("users", like.str("user_id")!!.toLong())
                val names = (u?.str("name") ?: "").split(" ", limit = 2)
                buildJsonObject {
                    put("id", like.str("user_id")); put("image", u?.str("image"))
                    put("first_name", names[0]); put("last_name", names.getOrNull(1))
                    put("created_at", like.str("created_at")); put("updated_at", like.str("created_at"))
                }
            }
            call.respondJson(buildJsonObject { put("total", likers.size); put("current_page", 1); put("data", JsonArray(likers)) })
        }
        // ---- comments ------------------------------------------------------------------------
        get("/api/post/{id}/post_comments") {
            val postId = call.parameters["id"]!!
            val rows = store.all("post_comments").filter { it.str("post_id") == postId }.map { commentJson(store, it) }
            call.respondJson(buildJsonObject { put("total", rows.size); put("current_page", 1); put("data", JsonArray(rows)) })
        }
        post("/api/post/{id}/post_comment") {
            val text = formFields(call)["comment"] ?: return@post call.respondError("The comment field is required.", HttpStatusCode.UnprocessableEntity)
            val user = currentUser(call, store)
            val now = Instant.now().toString()
            val stored = store.insert("post_comments", buildJsonObject {
                put("post_id", call.parameters["id"]); put("comment", text); put("user_id", user?.id?.toString())
                put("created_at", now); put("updated_at", now)
            })
            call.respondData(commentJson(store, stored))
        }
        put("/api/post/{id}/post_comment/{cid}") {
            val text = formFields(call)["comment"] ?: return@put call.respondError("The comment field is required.", HttpStatusCode.UnprocessableEntity)
            val updated = store.update("post_comments", call.parameters["cid"]!!.toLong(), mapOf(
                "comment" to JsonPrimitive(text), "updated_at" to JsonPrimitive(Instant.now().toString())
            )) ?: return@put call.respondError("Comment not found", HttpStatusCode.NotFound)
            call.respondData(commentJson(store, updated))
        }
        delete("/api/post/{id}/post_comment/{cid}") {
            if (!store.delete("post_comments", call.parameters["cid"]!!.toLong())) {
                return@delete call.respondError("Comment not found", HttpStatusCode.NotFound)
            }
            call.respondJson(buildJsonObject { put("message", "deleted") })
        }
        // ---- stories -------------------------------------------------------------------------
        post("/api/schools/{sid}/stories") {
            val key = "stories/${call.parameters["sid"]}/${System.nanoTime()}.png"
            var size = 0
            call.receiveMultipart().forEachPart { part ->
                if (part is PartData.FileItem) { val bytes = part.provider().toByteArray(); files[key] = bytes; size = bytes.size }
                part.dispose()
            }
            if (size == 0) return@post call.respondError("The file field is required.", HttpStatusCode.UnprocessableEntity)
            val user = currentUser(call, store)
            val stored = store.insert("stories", buildJsonObject {
                put("school_id", call.parameters["sid"]); put("user_id", user?.id?.toString())
                put("story_path", key); put("size", size); put("created_at", Instant.now().toString())
            })
            call.respondData(buildJsonObject { put("id", stored.id.toString()); put("storyPath", StubServer.url(key)) })
        }
        // Stored files by key (uploads, S3 keys); the seeded pictures ("seed/...") are drawn here.
        get("/uploads/{key...}") {
            val key = call.parameters.getAll("key").orEmpty().joinToString("/")
            val bytes = files[key] ?: if (key.startsWith("seed/")) seededPicture(key) else null
            call.respondBytes(bytes ?: return@get call.respondError("File not found", HttpStatusCode.NotFound), ContentType.Image.Any)
        }
        // Uploaded post images by their key, for the app's image loader and downloads.
        get("/posts/{rest...}") {
            val bytes = files["posts/" + call.parameters.getAll("rest").orEmpty().joinToString("/")]
                ?: return@get call.respondError("File not found", HttpStatusCode.NotFound)
            call.respondBytes(bytes, ContentType.Image.JPEG)
        }
        get("/api/schools/{sid}/stories") {
            val rows = store.all("stories").filter { it.str("school_id") == call.parameters["sid"] }
            call.respondData(storyGroups(store, rows))
        }
        post("/api/stories/{id}/view") {
            val user = currentUser(call, store)
            store.insert("story_views", buildJsonObject { put("story_id", call.parameters["id"]); put("user_id", user?.id?.toString()) })
            call.respondJson(buildJsonObject { put("message", "viewed") })
        }
        delete("/api/schools/{sid}/stories/{id}") {
            val story = store.get("stories", call.parameters["id"]!!.toLong())
            if (story == null || story.str("school_id") != call.parameters["sid"]) {
                return@delete call.respondError("Story not found", HttpStatusCode.NotFound)
            }
            store.delete("stories", story.id!!)
            call.respondJson(buildJsonObject { put("message", "deleted") })
        }
        // ---- S3 stand-in: the app PUTs bytes under a key ----------------------------------------
        put("/s3/{key...}") {
            // Any PUT here is stored with no check of a signature or credentials, unlike S3, which
            // rejects a PutObject that is unsigned or wrongly signed. The JSON body naming the key
            // also differs from S3, which answers a successful PUT with an empty body and an ETag
            // header.
            val key = call.parameters.getAll("key")!!.joinToString("/")
            val bytes = call.receiveChannel().toByteArray()
            files[key] = bytes
            store.insert("uploads", buildJsonObject { put("key", key); put("size", bytes.size) })
            call.respondJson(buildJsonObject { put("key", key) })
        }
        // ---- Mux stand-in: direct upload, then the asset and its playback id -------------------
        post("/video/v1/uploads") {
            // The request body is never read, so the settings the app sends for the new asset are
            // ignored. No API credentials are checked either, unlike Mux, which requires both.
            val upload = store.insert("video_uploads", buildJsonObject { put("status", "waiting") })
            val base = "http://127.0.0.1:${call.request.local.localPort}"
            call.respondData(buildJsonObject { put("id", upload.id.toString()); put("url", "$base/mux-upload/${upload.id}") })
        }
        put("/mux-upload/{id}") {
            val id = call.parameters["id"]!!.toLong()
            val bytes = call.receiveChannel().toByteArray()
            files["mux/$id"] = bytes
            // The asset row is created and the upload is set to asset_created within this same
            // PUT. Mux reaches that status asynchronously after the upload ends. The playback id
            // is "pb" plus the upload id, not an id that Mux generates.
            val asset = store.insert("video_assets", buildJsonObject {
                put("upload_id", id.toString()); put("size", bytes.size); put("playback_id", "pb$id")
            })
            store.update("video_uploads", id, mapOf("status" to JsonPrimitive("asset_created"), "asset_id" to JsonPrimitive(asset.id.toString())))
                ?: return@put call.respondError("Upload not found", HttpStatusCode.NotFound)
            call.respondJson(buildJsonObject { put("message", "uploaded") })
        }
        get("/video/v1/uploads/{id}") {
            val upload = store.get("video_uploads", call.parameters["id"]!!.toLong())
                ?: return@get call.respondError("Upload not found", HttpStatusCode.NotFound)
            call.respondData(buildJsonObject { put("asset_id", upload.str("asset_id") ?: "") ; put("status", upload.str("status")) })
        }
        get("/video/v1/assets/{id}") {
            val asset = store.get("video_assets", call.parameters["id"]!!.toLong())
                ?: return@get call.respondError("Asset not found", HttpStatusCode.NotFound)
            // Every asset is reported as "ready" with a fixed "720p" tier. In Mux, an asset stays
            // "preparing" until processing ends, and its tier follows the source and the asset's
            // settings.
            call.respondData(buildJsonObject {
                put("id", asset.id.toString()); put("status", "ready")
                put("playback_ids", JsonArray(listOf(buildJsonObject { put("id", asset.str("playback_id")); put("policy", "public") })))
                put("resolution_tier", "720p")
            })
        }
        // ---- Bunny stand-in: create a video, PUT its bytes, poll for resolutions --------------
        post("/library/{lib}/videos") {
            // The body carrying the video's title is not read, no AccessKey header is checked, and
            // the guid is the store's numeric row id. Bunny Stream instead requires a title and
            // returns a UUID guid.
            val video = store.insert("bunny_videos", buildJsonObject { put("library", call.parameters["lib"]) })
            call.respondJson(bunnyJson(video))
        }
        put("/library/{lib}/videos/{guid}") {
            // The video is found by guid alone, so the {lib} segment is never compared with the
            // stored library. After the PUT, both resolutions are listed at once, while Bunny
            // lists each encoding only as it finishes.
            val video = store.get("bunny_videos", call.parameters["guid"]!!.toLong())
                ?: return@put call.respondError("Video not found", HttpStatusCode.NotFound)
            val bytes = call.receiveChannel().toByteArray()
            files["bunny/${video.id}"] = bytes
            store.update("bunny_videos", video.id!!, mapOf("size" to JsonPrimitive(bytes.size), "resolutions" to JsonPrimitive("360p,720p")))
            call.respondJson(buildJsonObject { put("success", true) })
        }
        get("/library/{lib}/videos/{guid}") {
            val video = store.get("bunny_videos", call.parameters["guid"]!!.toLong())
                ?: return@get call.respondError("Video not found", HttpStatusCode.NotFound)
            call.respondJson(bunnyJson(video))
        }
        // The confirm paths of gallery and child videos (confirmUpload by MediaSourceType).
        post("/api/gallery/{id}/items") {
            val body = call.receiveJson()
            val stored = store.insert("gallery_items", JsonObject(body + ("gallery_id" to JsonPrimitive(call.parameters["id"]))))
            call.respondData(stored)
        }
        post("/api/children/{id}/image") {
            val body = call.receiveJson()
            val stored = store.insert("child_videos", JsonObject(body + ("child_id" to JsonPrimitive(call.parameters["id"]))))
            call.respondData(stored)
        }
    }

    private fun bunnyJson(video: JsonObject) = buildJsonObject {
        put("videoLibraryId", video.str("library")); put("guid", video.id.toString())
        put("availableResolutions", video.str("resolutions"))
    }

    private suspend fun attach(call: ApplicationCall, store: Store, postId: String) {
        if (store.get("posts", postId.toLongOrNull() ?: -1) == null) return call.respondError("Post not found", HttpStatusCode.NotFound)
        val record = if (call.request.contentType().match("application/json")) {
            // A confirmed video: the body is the app's upload param (src, sizes, duration, thumbnail).
            val body = call.receiveJson()
            buildJsonObject {
                put("attachment_type", body.str("attachment_type") ?: "video")
                put("src", body.str("src")); put("thumbnail", body.str("thumbnail"))
                put("size_before_compression", body.str("size_before_compression")?.toLongOrNull() ?: 0)
                put("size_after_compression", body.str("size_after_compression")?.toLongOrNull() ?: 0)
                put("duration", body.str("duration")?.toDoubleOrNull()?.toLong() ?: 0)
            }
        } else {
            var src: String? = null
            var size = 0
            call.receiveMultipart().forEachPart { part ->
                when (part) {
                    is PartData.FileItem -> {
                        val bytes = part.provider().toByteArray()
                        src = "posts/$postId/${System.nanoTime()}-${part.originalFileName ?: "image"}"
                        files[src!!] = bytes; size = bytes.size
                    }
                    // V2 sends the S3 key that the upload returned.
                    is PartData.FormItem -> if (part.name == "image" && src == null) src = part.value
                    else -> Unit
                }
                part.dispose()
            }
            if (src == null) return call.respondError("The image field is required.", HttpStatusCode.UnprocessableEntity)
            buildJsonObject { put("attachment_type", "image"); put("src", src); put("size_before_compression", size) }
        }
        val stored = store.insert("post_media", JsonObject(record + mapOf(
            "post_id" to JsonPrimitive(postId), "created_at" to JsonPrimitive(Instant.now().toString())
        )))
        call.respondJson(buildJsonObject { put("message", "attached"); put("id", stored.id.toString()) })
    }

    /** The caller, by its bearer token (a user's "token"); without one, the first teacher. */
    fun currentUser(call: ApplicationCall, store: Store): JsonObject? {
        val token = call.request.header("Authorization")?.removePrefix("Bearer")?.trim()
        val users = store.all("users")
        return users.firstOrNull { !token.isNullOrEmpty() && it.str("token") == token }
            ?: users.firstOrNull { it.str("type") == "teacher" }
    }

    private fun postJson(store: Store, p: JsonObject, user: JsonObject?): JsonObject {
        val postId = p.id.toString()
        val school = p.str("school_id")?.toLongOrNull()?.let { store.get("schools", it) }
        val author = p.str("added_by_id")?.toLongOrNull()?.let { store.get("users", it) }
        val names = (author?.str("name") ?: "").split(" ", limit = 2)
        val likes = store.all("post_likes").filter { it.str("post_id") == postId }
        return buildJsonObject {
            put("id", postId)
            put("caption", p.str("caption"))
            put("created_at", p.str("created_at"))
            put("target", p.str("target"))
            put("target_id", p.str("target_id"))
            put("school", school?.let { s -> buildJsonObject { put("id", s.id.toString()); put("name", s.str("name")) } } ?: JsonNull)
            put("added_by", author?.let { a -> buildJsonObject {
                put("id", a.id.toString()); put("first_name", names[0]); put("last_name", names.getOrNull(1))
                put("firstName", names[0]); put("lastName", names.getOrNull(1)); put("image", a.str("image"))
            } } ?: JsonNull)
            put("attachments", JsonArray(store.all("post_media").filter { it.str("post_id") == postId }.map { m ->
                JsonObject(m + ("id" to JsonPrimitive(m.id.toString())) + ("src" to JsonPrimitive(StubServer.url(m.str("src")))))
            }))
            put("is_commentable", p.str("is_commentable")?.toIntOrNull() ?: 1)
            put("comments_count", store.all("post_comments").count { it.str("post_id") == postId })
            put("interaction_liked_count", likes.size)
            put("is_user_interacted", user != null && likes.any { it.str("user_id") == user.id.toString() })
        }
    }

    private fun commentJson(store: Store, c: JsonObject): JsonObject {
        val u = c.str("user_id")?.toLongOrNull()?.let { store.get("users", it) }
        return buildJsonObject {
            put("id", c.id.toString()); put("comment", c.str("comment")); put("post_id", c.str("post_id"))
            put("created_at", c.str("created_at")); put("updated_at", c.str("updated_at"))
            put("user", buildJsonObject { put("id", c.str("user_id") ?: ""); put("name", u?.str("name") ?: ""); put("image", u?.str("image")) })
        }
    }

    /** Form fields of a multipart or url-encoded body (file parts skipped). */
    private suspend fun formFields(call: ApplicationCall): Map<String, String> {
        val type = call.request.contentType()
        if (type.match("multipart/form-data")) {
            val out = LinkedHashMap<String, String>()
            call.receiveMultipart().forEachPart { part ->
                if (part is PartData.FormItem) out[part.name ?: ""] = part.value
                part.dispose()
            }
            return out
        }
        if (type.match("application/json")) return call.receiveJson().mapValues { (_, v) -> (v as? JsonPrimitive)?.contentOrNull ?: v.toString() }
        return call.receiveParameters().entries().associate { it.key to it.value.first() }
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    /** A small PNG for a seeded picture: a band and a disc of a colour of its own (from the key) on a light ground. */
    private fun seededPicture(key: String): ByteArray {
        val (w, h) = 160 to 90
        val band = listOf(0x2e7d32, 0x1565c0, 0xc62828, 0xef6c00, 0x6a1b9a)[(key.hashCode() and 0x7fffffff) % 5]
        val ground = 0xfff8e1
        val rows = java.io.ByteArrayOutputStream()
        for (y in 0 until h) {
            rows.write(0)
            for (x in 0 until w) {
                val c = if (y in 30 until 60 || (x - 80) * (x - 80) + (y - 45) * (y - 45) < 900) band else ground
                rows.write(c shr 16 and 0xff); rows.write(c shr 8 and 0xff); rows.write(c and 0xff)
            }
        }
        val png = java.io.ByteArrayOutputStream()
        val out = java.io.DataOutputStream(png)
        fun chunk(type: String, data: ByteArray) {
            val crc = java.util.zip.CRC32().apply { update(type.toByteArray()); update(data) }
            out.writeInt(data.size); out.write(type.toByteArray()); out.write(data); out.writeInt(crc.value.toInt())
        }
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk("IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", java.io.ByteArrayOutputStream().also { z -> java.util.zip.DeflaterOutputStream(z).use { it.write(rows.toByteArray()) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return png.toByteArray()
    }
}
