/* Part of the stand-in backend (see StubServer.kt): attendance (teacher marks it, parent reads the report) and events. */
package stubs.server.routes

import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.request.receiveMultipart
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.util.UUID
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.delete
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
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

object AttendanceRoutes : RouteSet {
    /** Status of a child with no record for the day (the app's Attendance.UN_KNOWN). */
    private const val NOT_REPORTED = "unknown"

    private fun JsonObject.str(key: String): String? =
        (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

    /** The app sends times as "yyyy-MM-dd HH:mm"; answers carry the time of day only. */
    private fun timeOf(value: String?): String? = value?.substringAfter(' ')

    private fun listBody(rows: List<JsonElement>): JsonObject = buildJsonObject {
        put("total", rows.size)
        put("current_page", 1)
        put("data", JsonArray(rows))
    }

    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        installStudents(routing, store)
        installNotes(routing, store)
        // Marks one status for several children on one day; a child's earlier record of that day is replaced.
        post("/api/attendance") {
            val body = call.receiveJson()
            val date = body.str("date")
            val status = body.str("status")
            val ids = (body["child_ids"] as? JsonArray)?.mapNotNull { it.jsonPrimitive.content.toLongOrNull() }
            if (date.isNullOrBlank() || status.isNullOrBlank() || ids.isNullOrEmpty()) {
                return@post call.respondError("child_ids, status and date are required", HttpStatusCode.UnprocessableEntity)
            }
            val unknown = ids.filter { store.get("children", it) == null }
            if (unknown.isNotEmpty()) {
                return@post call.respondError("unknown child ids $unknown", HttpStatusCode.UnprocessableEntity)
            }
            val saved = ids.map { childId ->
                store.all("attendance").filter { it.str("child_id") == childId.toString() && it.str("date") == date }
                    .forEach { old -> old.id?.let { store.delete("attendance", it) } }
                store.insert("attendance", buildJsonObject {
                    put("child_id", childId)
                    put("date", date)
                    put("status", status)
                    put("attend_at", body.str("attend_at"))
                    put("leave_at", body.str("leave_at"))
                })
            }
            call.respondData(JsonArray(saved))
        }

        // The children of a class with their status on the given day.
        get("/api/class/{classId}/attendance/children") {
            val classId = call.parameters["classId"]
            val date = call.request.queryParameters["date"]
            val records = store.all("attendance").filter { it.str("date") == date }
            val rows = store.all("children").filter { it.str("class_id") == classId }.map { child ->
                val record = records.lastOrNull { it.str("child_id") == child.id.toString() }
                buildJsonObject {
                    put("id", child.id.toString())
                    put("first_name", child.str("name"))
                    put("last_name", child.str("last_name"))
                    put("image", child.str("image"))
                    put("status", record?.str("status") ?: NOT_REPORTED)
                    put("attend_at", timeOf(record?.str("attend_at")))
                    put("leave_at", timeOf(record?.str("leave_at")))
                }
            }
            call.respondJson(listBody(rows))
        }

        // A child's records between two days (inclusive, ISO dates compare as text), oldest first.
        get("/api/attendance/report") {
            val q = call.request.queryParameters
            val childId = q["child_id"]
                ?: return@get call.respondError("child_id is required", HttpStatusCode.UnprocessableEntity)
            val start = q["start_date"] ?: ""
            val end = q["end_date"] ?: "9999-12-31"
            val rows = store.all("attendance")
                .filter { it.str("child_id") == childId && (it.str("date") ?: "") in start..end }
                .sortedBy { it.str("date") }
                .map { record ->
                    buildJsonObject {
                        put("status", record.str("status"))
                        put("date", record.str("date"))
                        put("attend_at", timeOf(record.str("attend_at")))
                        put("leave_at", timeOf(record.str("leave_at")))
                    }
                }
            call.respondJson(listBody(rows))
        }

        // Events of a school; with classes_ids[] only those for one of the classes or for the whole school.
        get("/api/V2/events") {
            val q = call.request.queryParameters
            val schoolId = q["school_id"]
            val classIds = q.getAll("classes_ids[]").orEmpty()
            val rows = store.all("events")
                .filter { schoolId == null || it.str("school_id") == schoolId }
                .filter { event ->
                    val forClasses = (event["class_ids"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
                    classIds.isEmpty() || forClasses.isEmpty() || forClasses.any { it in classIds }
                }
                .sortedBy { it.str("start_date") }
                .map { eventBody(store, it, details = false) }
            call.respondJson(buildJsonObject {
                put("pagination", buildJsonObject { put("total", rows.size); put("current_page", 1) })
                put("data", JsonArray(rows))
            })
        }

        get("/api/V2/events/{id}") {
            val event = call.parameters["id"]?.toLongOrNull()?.let { store.get("events", it) }
                ?: return@get call.respondError("event not found", HttpStatusCode.NotFound)
            // The details are answered bare, as the app reads them.
            call.respondJson(eventBody(store, event, details = true))
        }

        // A request to attend starts pending; the nursery accepts or rejects it.
        post("/api/V2/events/{id}/attend") {
            val eventId = call.parameters["id"]?.toLongOrNull()
            val childId = call.receiveJson().str("child_id")?.toLongOrNull()
            if (eventId == null || store.get("events", eventId) == null || childId == null || store.get("children", childId) == null) {
                return@post call.respondError("unknown event or child", HttpStatusCode.NotFound)
            }
            val request = requestOf(store, eventId, childId)
                ?: store.insert("event_requests", buildJsonObject {
                    put("event_id", eventId); put("child_id", childId); put("status", "pending")
                })
            call.respondData(buildJsonObject { put("status", request.str("status")) })
        }

        // Only a pending request can be withdrawn.
        post("/api/V2/events/{id}/cancel") {
            val eventId = call.parameters["id"]?.toLongOrNull()
            val childId = call.receiveJson().str("child_id")?.toLongOrNull()
            val request = if (eventId != null && childId != null) requestOf(store, eventId, childId) else null
            when {
                request == null -> call.respondError("no request to cancel", HttpStatusCode.NotFound)
                request.str("status") != "pending" -> call.respondError("request already ${request.str("status")}", HttpStatusCode.Conflict)
                else -> {
                    store.delete("event_requests", request.id!!)
                    call.respondData(buildJsonObject { put("status", JsonNull) })
                }
            }
        }

        get("/api/V2/events/{id}/status") {
            val eventId = call.parameters["id"]?.toLongOrNull()
            val childId = call.request.queryParameters["child_id"]?.toLongOrNull()
            val request = if (eventId != null && childId != null) requestOf(store, eventId, childId) else null
            call.respondData(buildJsonObject { put("status", request?.str("status")) })
        }
    }

    /** A child record as the student form reads it; seeded children carry one name. */
    private fun studentBody(child: JsonObject): JsonObject = buildJsonObject {
        put("id", child.id.toString())
        put("first_name", child.str("first_name") ?: child.str("name"))
        put("last_name", child.str("last_name") ?: "")
        for (key in listOf("birth_date", "gender", "photo_url", "parent_name", "parent_email", "parent_phone", "address", "relationship")) {
            put(key, child.str(key))
        }
    }

    /** The form's fields of a request body; name is kept for the other paths that read it. */
    private fun studentFields(body: JsonObject): Map<String, JsonElement> {
        val fields = body.filterKeys {
            it in setOf("first_name", "last_name", "birth_date", "gender", "class_id", "parent_name", "parent_email", "parent_phone", "address", "relationship")
        }
        val name = listOfNotNull(body.str("first_name"), body.str("last_name")?.takeIf { it.isNotBlank() }).joinToString(" ")
        return if (name.isEmpty()) fields else fields + ("name" to JsonPrimitive(name))
    }

    private fun installStudents(routing: Routing, store: Store): Unit = with(routing) {
        get("/api/students/{id}") {
            val child = call.parameters["id"]?.toLongOrNull()?.let { store.get("children", it) }
                ?: return@get call.respondError("student not found", HttpStatusCode.NotFound)
            call.respondData(studentBody(child))
        }
        post("/api/students") {
            val body = call.receiveJson()
            if (body.str("first_name").isNullOrBlank()) {
                return@post call.respondError("first_name is required", HttpStatusCode.UnprocessableEntity)
            }
            call.respondData(studentBody(store.insert("children", JsonObject(studentFields(body)))))
        }
        put("/api/students/{id}") {
            val id = call.parameters["id"]?.toLongOrNull()
            val updated = id?.let { store.update("children", it, studentFields(call.receiveJson())) }
                ?: return@put call.respondError("student not found", HttpStatusCode.NotFound)
            call.respondData(studentBody(updated))
        }
        delete("/api/students/{id}") {
            val id = call.parameters["id"]?.toLongOrNull()
            if (id == null || !store.delete("children", id)) {
                return@delete call.respondError("student not found", HttpStatusCode.NotFound)
            }
            // The child's attendance goes with it.
            store.all("attendance").filter { it.str("child_id") == id.toString() }.forEach { r -> r.id?.let { store.delete("attendance", it) } }
            call.respondData(JsonNull)
        }
    }

    private fun now(): String =
        java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')

    private fun noteBody(note: JsonObject): JsonObject = buildJsonObject {
        put("id", note.id.toString())
        put("body", note.str("body"))
        put("child_ids", JsonArray((note["child_ids"] as? JsonArray).orEmpty().map { JsonPrimitive(it.jsonPrimitive.content) }))
        put("media", note["media"] ?: JsonArray(emptyList()))
        put("created_at", note.str("created_at"))
        put("updated_at", note.str("updated_at"))
    }

    private fun installNotes(routing: Routing, store: Store): Unit = with(routing) {
        // Newest first; search matches the text, ignoring case.
        get("/api/notes") {
            val q = call.request.queryParameters
            val search = q["search"]?.trim().orEmpty()
            val perPage = q["per_page"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val pageNo = q["page"]?.toIntOrNull() ?: 1
            val rows = store.all("notes")
                .filter { search.isEmpty() || (it.str("body") ?: "").contains(search, ignoreCase = true) }
                .sortedByDescending { it.id }
            call.respondJson(buildJsonObject {
                put("pagination", buildJsonObject { put("total", rows.size); put("current_page", pageNo) })
                put("data", JsonArray(page(rows, pageNo, perPage).map { noteBody(it) }))
            })
        }
        // A note's photo or video: the file is counted and stored by name, its URL answered.
        post("/api/notes/media") {
            var url: String? = null
            call.receiveMultipart().forEachPart { part ->
                if (part is PartData.FileItem && url == null) {
                    val bytes = part.provider().toInputStream().readBytes()
                    val name = part.originalFileName?.substringAfterLast('/')?.ifBlank { null } ?: "file"
                    val upload = store.insert("uploads", buildJsonObject { put("key", "notes/${UUID.randomUUID()}-$name"); put("size", bytes.size) })
                    PostsRoutes.files[upload.str("key")!!] = bytes
                    url = StubServer.url(upload.str("key"))
                }
                part.dispose()
            }
            val stored = url ?: return@post call.respondError("file is required", HttpStatusCode.UnprocessableEntity)
            call.respondData(buildJsonObject { put("url", stored) })
        }
        get("/api/notes/{id}") {
            val note = call.parameters["id"]?.toLongOrNull()?.let { store.get("notes", it) }
                ?: return@get call.respondError("note not found", HttpStatusCode.NotFound)
            call.respondData(noteBody(note))
        }
        post("/api/notes") {
            val body = call.receiveJson()
            if (body.str("body").isNullOrBlank()) {
                return@post call.respondError("body is required", HttpStatusCode.UnprocessableEntity)
            }
            val time = now()
            val note = store.insert("notes", buildJsonObject {
                put("body", body.str("body"))
                put("child_ids", body["child_ids"] as? JsonArray ?: JsonArray(emptyList()))
                put("media", body["media"] as? JsonArray ?: JsonArray(emptyList()))
                put("created_at", time)
                put("updated_at", time)
            })
            call.respondData(noteBody(note))
        }
        put("/api/notes/{id}") {
            val id = call.parameters["id"]?.toLongOrNull()
            val body = call.receiveJson()
            if (body.str("body").isNullOrBlank()) {
                return@put call.respondError("body is required", HttpStatusCode.UnprocessableEntity)
            }
            val changes = buildMap<String, JsonElement> {
                put("body", JsonPrimitive(body.str("body")))
                (body["media"] as? JsonArray)?.let { put("media", it) }
                (body["child_ids"] as? JsonArray)?.let { put("child_ids", it) }
                put("updated_at", JsonPrimitive(now()))
            }
            val note = id?.let { store.update("notes", it, changes) }
                ?: return@put call.respondError("note not found", HttpStatusCode.NotFound)
            call.respondData(noteBody(note))
        }
        delete("/api/notes/{id}") {
            val id = call.parameters["id"]?.toLongOrNull()
            if (id == null || !store.delete("notes", id)) {
                return@delete call.respondError("note not found", HttpStatusCode.NotFound)
            }
            call.respondData(JsonNull)
        }

        // A child's day: the attendance record, the day's notes about the child as story, photos and timeline.
        get("/api/children/{id}/summary") {
            val childId = call.parameters["id"]?.toLongOrNull()
            val child = childId?.let { store.get("children", it) }
                ?: return@get call.respondError("child not found", HttpStatusCode.NotFound)
            val date = call.request.queryParameters["date"] ?: now().take(10)
            val record = store.all("attendance").lastOrNull { it.str("child_id") == child.id.toString() && it.str("date") == date }
            val notes = store.all("notes").filter { note ->
                (note.str("created_at") ?: "").startsWith(date) &&
                    (note["child_ids"] as? JsonArray).orEmpty().any { it.jsonPrimitive.content == child.id.toString() }
            }
            val timeline = buildList {
                timeOf(record?.str("attend_at"))?.let { add(Triple(it, "arrival", null)) }
                notes.forEach { add(Triple((it.str("created_at") ?: "").substringAfter(' ').take(5), "note", it.str("body"))) }
                timeOf(record?.str("leave_at"))?.let { add(Triple(it, "departure", null)) }
            }.sortedBy { it.first }
            call.respondData(buildJsonObject {
                put("child_id", child.id.toString())
                put("date", date)
                put("attendance_status", record?.str("status"))
                put("attend_at", timeOf(record?.str("attend_at")))
                put("leave_at", timeOf(record?.str("leave_at")))
                put("story_id", notes.lastOrNull()?.id?.toString())
                put("story", notes.lastOrNull()?.str("body"))
                put("photos", JsonArray(notes.flatMap { n -> (n["media"] as? JsonArray).orEmpty() }.mapIndexed { i, url ->
                    buildJsonObject { put("id", "${child.id}-$date-$i"); put("media_type", "image"); put("url", url.jsonPrimitive.content) }
                }))
                put("timeline", JsonArray(timeline.map { (time, title, description) ->
                    buildJsonObject { put("time", time); put("title", title); put("description", description) }
                }))
            })
        }
    }

    private fun requestOf(store: Store, eventId: Long, childId: Long): JsonObject? =
        store.all("event_requests").firstOrNull { it.str("event_id") == eventId.toString() && it.str("child_id") == childId.toString() }

    /** An event as the app reads it; the reserved count and subscribers come from the requests made. */
    private fun eventBody(store: Store, event: JsonObject, details: Boolean): JsonObject {
        val requests = store.all("event_requests").filter { it.str("event_id") == event.id.toString() }
        val subscribers = requests.mapNotNull { r -> r.str("child_id")?.toLongOrNull()?.let { store.get("children", it) } }
        return buildJsonObject {
            put("id", event.id.toString())
            put("title", event.str("title"))
            put("images", event["images"] ?: JsonArray(emptyList()))
            put("start_date", event.str("start_date"))
            put("end_date", event.str("end_date"))
            put("address", event.str("address"))
            put("minimum_ticket_price", event.str("price"))
            put("total_reserved", requests.size)
            put("description", event.str("description"))
            if (details) {
                put("price", event.str("price"))
                put("type", event.str("type"))
                put("isOutdoor", event["isOutdoor"] ?: JsonPrimitive(false))
                put("subscribers", JsonArray(subscribers.map { JsonPrimitive(it.str("image")) }))
                put("galleries", JsonArray(emptyList()))
                put("total_galleries", 0)
            } else {
                put("city", event["city"] ?: JsonNull)
                put("subscribers", JsonArray(subscribers.map { child ->
                    buildJsonObject { put("id", child.id.toString()); put("name", child.str("name")); put("image", child.str("image")) }
                }))
            }
        }
    }
}
