/* Part of the stand-in backend (see StubServer.kt): the chat feature's paths (chats, messages, new chats). */
package stubs.server.routes

import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveMultipart
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.utils.io.toByteArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import stubs.server.RouteSet
import stubs.server.Store
import stubs.server.StubServer
import stubs.server.id
import stubs.server.page
import stubs.server.respondData
import stubs.server.respondError
import stubs.server.respondJson
import java.time.Instant

/**
 * Tables: "chats" {id, from_id, to_id, created_at} and "chat_messages" {id, chat_id, sender_id,
 * text, media, media_type, duration, video_url, video_thumbnail, created_at}. Answers in the app's
 * ChatModel / MessageModel form (fromID, toID, fromUser, lastMessage, senderID, createdAt ...).
 */
object ChatRoutes : RouteSet {
    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // The signed-in user's chats, newest activity first, one page of them.
        get("/api/chats") {
            val me = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val pageNo = call.request.queryParameters["page"]?.toIntOrNull() ?: 1
            val size = call.request.queryParameters["size"]?.toIntOrNull() ?: 20
            val rows = store.all("chats").filter { it.long("from_id") == me.id || it.long("to_id") == me.id }
                .sortedByDescending { chat -> lastMessage(store, chat.id!!)?.str("created_at") ?: chat.str("created_at") }
            call.respondList(page(rows, pageNo, size).map { chatJson(store, it) }, rows.size, pageNo)
        }
        get("/api/chats/chat-by-user/{userId}") {
            val me = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val other = call.parameters["userId"]?.toLongOrNull()
            val chat = findChat(store, me.id!!, other)
                ?: return@get call.respondError("Chat not found", HttpStatusCode.NotFound)
            call.respondData(chatJson(store, chat))
        }
        get("/api/chats/{id}") {
            val chat = call.parameters["id"]?.toLongOrNull()?.let { store.get("chats", it) }
                ?: return@get call.respondError("Chat not found", HttpStatusCode.NotFound)
            call.respondData(chatJson(store, chat))
        }
        // Newest first, one page of them.
        get("/api/chats/{id}/messages") {
            val chatId = call.parameters["id"]?.toLongOrNull()
            if (chatId == null || store.get("chats", chatId) == null) return@get call.respondError("Chat not found", HttpStatusCode.NotFound)
            val pageNo = call.request.queryParameters["page"]?.toIntOrNull() ?: 1
            val size = call.request.queryParameters["size"]?.toIntOrNull() ?: 20
            val rows = messages(store, chatId).reversed()
            call.respondList(page(rows, pageNo, size).map { messageJson(store, it) }, rows.size, pageNo)
        }
        post("/api/V2/chats/{id}/message") {
            val me = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val chatId = call.parameters["id"]?.toLongOrNull()
            if (chatId == null || store.get("chats", chatId) == null) return@post call.respondError("Chat not found", HttpStatusCode.NotFound)
            val stored = store.insert("chat_messages", call.messageRecord(chatId, me.id!!))
            call.respondData(messageJson(store, stored))
        }
        // Opens (or reuses) the chat with one account and posts the first message in it.
        post("/api/chats/to/{accountId}") {
            val me = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val other = call.parameters["accountId"]?.toLongOrNull()
            if (other == null || store.get("users", other) == null) return@post call.respondError("User not found", HttpStatusCode.NotFound)
            val chat = findChat(store, me.id!!, other) ?: store.insert("chats", buildJsonObject {
                put("from_id", me.id); put("to_id", other); put("created_at", Instant.now().toString())
            })
            val stored = store.insert("chat_messages", call.messageRecord(chat.id!!, me.id!!))
            call.respondData(buildJsonObject { put("chat", chatJson(store, chat)); put("message", messageJson(store, stored)) })
        }
        // One message (text and/or image) to each "to_user_ids[]" account, in its chat with the
        // sender (opened when there is none yet).
        post("/api/chats/to-multiple-users") {
            val me = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val form = call.readMessageForm()
            val receivers = form.ids.mapNotNull { it.toLongOrNull() }.filter { store.get("users", it) != null }.distinct()
            if (receivers.isEmpty()) return@post call.respondError("No receivers", HttpStatusCode.UnprocessableEntity)
            val sent = receivers.map { other ->
                val chat = findChat(store, me.id!!, other) ?: store.insert("chats", buildJsonObject {
                    put("from_id", me.id); put("to_id", other); put("created_at", Instant.now().toString())
                })
                messageJson(store, store.insert("chat_messages", form.record(chat.id!!, me.id!!)))
            }
            call.respondData(buildJsonArray { sent.forEach { add(it) } })
        }
    }

    private fun findChat(store: Store, me: Long, other: Long?): JsonObject? = store.all("chats").firstOrNull {
        (it.long("from_id") == me && it.long("to_id") == other) || (it.long("from_id") == other && it.long("to_id") == me)
    }

    private fun messages(store: Store, chatId: Long): List<JsonObject> =
        store.all("chat_messages").filter { it.long("chat_id") == chatId }.sortedBy { it.str("created_at") }

    private fun lastMessage(store: Store, chatId: Long): JsonObject? = messages(store, chatId).lastOrNull()

    /** A message's multipart form: its fields, the receivers' ids, and the file part's name. */
    private class MessageForm(val fields: Map<String, String>, val ids: List<String>, val mediaType: String?, val fileName: String?, val bytes: ByteArray?)

    private suspend fun ApplicationCall.readMessageForm(): MessageForm {
        val fields = LinkedHashMap<String, String>()
        val ids = ArrayList<String>()
        var mediaType: String? = null
        var fileName: String? = null
        var bytes: ByteArray? = null
        receiveMultipart().forEachPart { part ->
            when (part) {
                is PartData.FormItem -> if (part.name == "to_user_ids[]") ids += part.value else fields[part.name ?: ""] = part.value
                is PartData.FileItem -> { mediaType = part.name; fileName = part.originalFileName; bytes = part.provider().toByteArray() }
                else -> {}
            }
            part.dispose()
        }
        return MessageForm(fields, ids, mediaType, fileName, bytes)
    }

    /** A message's fields from the multipart form: text, image, audio (with duration) or a video's address. */
    private suspend fun ApplicationCall.messageRecord(chatId: Long, senderId: Long): JsonObject =
        readMessageForm().record(chatId, senderId)

    private fun MessageForm.record(chatId: Long, senderId: Long): JsonObject {
        val now = Instant.now().toString()
        return buildJsonObject {
            put("chat_id", chatId)
            put("sender_id", senderId)
            put("text", fields["text"])
            when {
                mediaType == "audio" -> { put("media_type", "audio"); put("media", stored("chat/$chatId/${now}.wav")) }
                mediaType != null -> { put("media_type", "image"); put("media", stored("chat/$chatId/${fileName ?: "$now.jpg"}")) }
                fields["video_url"] != null -> {
                    put("media_type", "video"); put("video_url", fields["video_url"]); put("video_thumbnail", fields["video_thumbnail"])
                }
            }
            fields["duration"]?.toLongOrNull()?.let { put("duration", it) }
            put("created_at", now)
        }
    }

    /** Keeps the form's file under [key] (served at /uploads/<key>); gives the key. */
    private fun MessageForm.stored(key: String): String = key.also { k -> bytes?.let { PostsRoutes.files[k] = it } }

    private fun userJson(store: Store, id: Long?): JsonObject? {
        val user = id?.let { store.get("users", it) } ?: return null
        val name = user.str("name").orEmpty()
        return buildJsonObject {
            put("id", user.id.toString())
            put("firstName", name.substringBefore(' '))
            put("lastName", name.substringAfter(' ', ""))
            put("image", user.str("image"))
        }
    }

    private fun messageJson(store: Store, m: JsonObject): JsonObject = buildJsonObject {
        put("id", m.id.toString())
        put("message", m.str("text"))
        put("createdAt", m.str("created_at"))
        put("media", StubServer.url(m.str("media")))
        put("mediaType", m.str("media_type"))
        m.long("duration")?.let { put("duration", it) }
        put("senderID", m.long("sender_id").toString())
        put("fromUser", userJson(store, m.long("sender_id")) ?: JsonNull)
        put("videoThumbnail", m.str("video_thumbnail"))
        put("videoUrl", m.str("video_url"))
    }

    private fun chatJson(store: Store, chat: JsonObject): JsonObject {
        val last = lastMessage(store, chat.id!!)
        return buildJsonObject {
            put("id", chat.id.toString())
            put("fromID", chat.long("from_id").toString())
            put("toID", chat.long("to_id").toString())
            put("message", last?.str("text"))
            put("fromUser", userJson(store, chat.long("from_id")) ?: JsonNull)
            put("toUser", userJson(store, chat.long("to_id")) ?: JsonNull)
            put("lastMessage", last?.let { messageJson(store, it) } ?: JsonNull)
        }
    }

    private suspend fun ApplicationCall.respondList(rows: List<JsonObject>, total: Int, pageNo: Int) = respondJson(buildJsonObject {
        put("total", total)
        put("current_page", pageNo)
        put("data", buildJsonArray { rows.forEach { add(it) } })
    })

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
    private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toLongOrNull() }

    private fun ApplicationCall.user(store: Store): JsonObject? {
        val token = request.headers["Authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
            ?: return null
        val userId = store.all("sessions").firstOrNull { it.str("token") == token }?.long("user_id")
        return if (userId != null) store.get("users", userId) else store.all("users").firstOrNull { it.str("token") == token }
    }
}
