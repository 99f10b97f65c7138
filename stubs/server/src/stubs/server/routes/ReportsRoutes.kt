/* Part of the stand-in backend (see StubServer.kt): daily reports (teacher's and parent's lists,
 * the add-report categories, add, edit, details, parent comment, rating, delete), a child's report
 * images and assessments (attachments). Every answer is computed from the Store. */
package stubs.server.routes

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveMultipart
import io.ktor.server.response.respondBytes
import io.ktor.http.defaultForFilePath
import java.util.Base64
import io.ktor.server.routing.Routing
import io.ktor.server.routing.contentType
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import stubs.server.RouteSet
import stubs.server.Store
import stubs.server.id
import stubs.server.page
import stubs.server.receiveJson
import stubs.server.respondData
import stubs.server.respondError
import stubs.server.respondJson
import java.text.SimpleDateFormat
import java.util.Date

object ReportsRoutes : RouteSet {
    /** The satisfaction rates a parent can give, as the app names them, with their stars. */
    private val rates = mapOf("LOVE" to 5, "OKAY" to 3, "ANGRY" to 1)

    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // Categories the add-report wizard offers (seeded value "report_categories").
        get("/api/reports/create") {
            call.respondJson(store.value("report_categories") ?: JsonObject(emptyMap()))
        }

        // A teacher's reports, newest first, a page at a time.
        get("/api/V2/reports/teacher/{teacherId}") {
            val teacherId = call.parameters["teacherId"]?.toLongOrNull()
            val schoolId = call.request.queryParameters["school_id"]?.toLongOrNull()
            val rows = store.all("reports").filter {
                it.long("teacher_id") == teacherId && (schoolId == null || it.long("school_id") == null || it.long("school_id") == schoolId)
            }
            call.respondJson(reportsPage(store, call, rows))
        }

        // A child's reports, newest first, a page at a time.
        get("/api/V2/reports/child/{childId}") {
            val childId = call.parameters["childId"]?.toLongOrNull()
            call.respondJson(reportsPage(store, call, store.all("reports").filter { it.long("child_id") == childId }))
        }

        // A new report: one record for each child in child_ids.
        post("/api/reports/store") {
            val body = call.receiveJson()
            val childIds = body["child_ids"]?.jsonArray?.mapNotNull { it.jsonPrimitive.longOrNull }.orEmpty()
            if (childIds.isEmpty()) return@post call.respondError("child_ids is required", HttpStatusCode.UnprocessableEntity)
            val unknown = childIds.filter { store.get("children", it) == null }
            if (unknown.isNotEmpty()) return@post call.respondError("Unknown children $unknown", HttpStatusCode.UnprocessableEntity)
            val teacherId = call.user(store)?.id ?: body.str("teacher_id")?.toLongOrNull()
            val stamp = now()
            val created = childIds.map { childId ->
                store.insert("reports", JsonObject(reportFields(body) + mapOf(
                    "child_id" to JsonPrimitive(childId),
                    "teacher_id" to (teacherId?.let { JsonPrimitive(it) } ?: JsonNull),
                    "school_id" to (store.get("children", childId)?.get("school_id") ?: JsonNull),
                    "created_at" to JsonPrimitive(stamp),
                    "updated_at" to JsonPrimitive(stamp),
                )))
            }
            call.respondData(JsonArray(created.map { JsonPrimitive(it.id.toString()) }))
        }

        get("/api/reports/{id}") {
            val report = call.parameters["id"]?.toLongOrNull()?.let { store.get("reports", it) }
                ?: return@get call.respondError("Report not found", HttpStatusCode.NotFound)
            call.respondData(details(store, report))
        }

        // Edit: the fields sent replace the report's own.
        put("/api/reports/{id}") {
            val id = call.parameters["id"]?.toLongOrNull()
            val body = call.receiveJson()
            val updated = id?.let { store.update("reports", it, reportFields(body) + ("updated_at" to JsonPrimitive(now()))) }
                ?: return@put call.respondError("Report not found", HttpStatusCode.NotFound)
            call.respondData(details(store, updated))
        }

        delete("/api/reports/{id}") {
            val id = call.parameters["id"]?.toLongOrNull()
            if (id == null || !store.delete("reports", id)) return@delete call.respondError("Report not found", HttpStatusCode.NotFound)
            call.respondData(JsonPrimitive(true))
        }

        // The parent's comment on a report ({comment, id}).
        put("/api/reports/{id}/parent/comment") {
            val id = call.parameters["id"]?.toLongOrNull()
            val comment = call.receiveJson().str("comment")
                ?: return@put call.respondError("comment is required", HttpStatusCode.UnprocessableEntity)
            val updated = id?.let { store.update("reports", it, mapOf("parent_comment" to JsonPrimitive(comment))) }
                ?: return@put call.respondError("Report not found", HttpStatusCode.NotFound)
            call.respondData(details(store, updated))
        }

        // The parent's satisfaction: one rate a user, a new one replaces the old.
        post("/api/reports/{id}/rate") {
            val id = call.parameters["id"]?.toLongOrNull()
            val rate = call.request.queryParameters["rate"]?.uppercase()
            val stars = rates[rate] ?: return@post call.respondError("rate must be one of ${rates.keys}", HttpStatusCode.UnprocessableEntity)
            val report = id?.let { store.get("reports", it) } ?: return@post call.respondError("Report not found", HttpStatusCode.NotFound)
            val userId = call.user(store)?.id
            val others = report["satisfactions"]?.jsonArray.orEmpty().filter { it.jsonObject.str("user_id") != userId?.toString() }
            val mine = buildJsonObject {
                put("id", "${report.id}-${userId ?: 0}")
                put("rate", stars.toString())
                put("user_id", userId?.toString() ?: "")
            }
            val updated = store.update("reports", report.id!!, mapOf(
                "satisfactions" to JsonArray(others + mine),
                "rating" to JsonPrimitive(stars),
            ))!!
            call.respondData(details(store, updated))
        }

        // Images of a child's report day (multipart images[0], images[1], ...). The same path
        // with a JSON body (a confirmed child video) is answered by PostsRoutes.
        contentType(ContentType.MultiPart.FormData) { post("/api/children/{id}/image") {
            val childId = call.parameters["id"]?.toLongOrNull()
            if (childId == null || store.get("children", childId) == null) return@post call.respondError("Child not found", HttpStatusCode.NotFound)
            var count = 0
            call.receiveMultipart().forEachPart { part ->
                if (part is PartData.FileItem && part.name?.startsWith("images[") == true) {
                    val bytes = part.provider().readRemaining().readByteArray()
                    val key = "children/$childId/images/${System.nanoTime()}-${part.originalFileName ?: "image_$count.jpg"}"
                    PostsRoutes.files[key] = bytes
                    store.insert("child_images", buildJsonObject {
                        put("child_id", childId)
                        put("file_name", part.originalFileName ?: "image_$count.jpg")
                        put("size", bytes.size)
                        put("imagePath", key)
                        put("created_at", now())
                    })
                    count++
                }
                part.dispose()
            }
            if (count == 0) return@post call.respondError("No images", HttpStatusCode.UnprocessableEntity)
            call.respondJson(buildJsonObject { put("message", "$count images uploaded") })
        } }

        // An assessment file for several children (multipart file, note, childrenIds[i]).
        post("/api/children/multiple_attachments") {
            var fileName: String? = null
            var size = 0
            var bytes = ByteArray(0)
            var note: String? = null
            val childIds = mutableListOf<Long>()
            call.receiveMultipart().forEachPart { part ->
                when {
                    part is PartData.FileItem && part.name == "file" -> {
                        bytes = part.provider().readRemaining().readByteArray()
                        size = bytes.size
                        fileName = part.originalFileName
                            ?: part.headers["Content-Disposition"]?.substringAfter("filename=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
                            ?: "attachment"
                    }
                    part is PartData.FormItem && part.name == "note" -> note = part.value
                    part is PartData.FormItem && part.name?.startsWith("childrenIds[") == true -> part.value.toLongOrNull()?.let { childIds += it }
                }
                part.dispose()
            }
            if (fileName == null) return@post call.respondError("file is required", HttpStatusCode.UnprocessableEntity)
            if (childIds.isEmpty()) return@post call.respondError("childrenIds is required", HttpStatusCode.UnprocessableEntity)
            val created = childIds.map { childId ->
                store.insert("attachments", buildJsonObject {
                    put("child_id", childId)
                    put("file_name", fileName)
                    put("size", size)
                    put("content", Base64.getEncoder().encodeToString(bytes))
                    put("note", note)
                    put("created_at", now())
                })
            }
            call.respondData(JsonArray(created.map { attachment(call, it) }))
        }

        // A child's assessments, newest first.
        get("/api/children/{id}/attachments") {
            val childId = call.parameters["id"]?.toLongOrNull()
            val pageNo = call.request.queryParameters["page"]?.toIntOrNull() ?: 1
            val size = call.request.queryParameters["size"]?.toIntOrNull() ?: 20
            val rows = store.all("attachments").filter { it.long("child_id") == childId }.sortedByDescending { it.id ?: 0 }
            call.respondJson(buildJsonObject {
                put("total", rows.size)
                put("current_page", pageNo)
                put("data", JsonArray(page(rows, pageNo, size).map { attachment(call, it) }))
            })
        }

        // An assessment's file, as it was uploaded (the attachmentPath a tap opens).
        get("/files/attachments/{id}/{name}") {
            val a = call.parameters["id"]?.toLongOrNull()?.let { store.get("attachments", it) }
            val content = a?.str("content")?.takeIf { a.str("file_name") == call.parameters["name"] }
                ?: return@get call.respondError("File not found", HttpStatusCode.NotFound)
            call.respondBytes(Base64.getDecoder().decode(content), ContentType.defaultForFilePath(a.str("file_name").orEmpty()))
        }
    }

    // ---- rendering -------------------------------------------------------------------------

    /** An assessment; its attachmentPath is the file's full address on this server. */
    private fun attachment(call: ApplicationCall, a: JsonObject) = buildJsonObject {
        put("id", a.id.toString())
        put("fileName", a.str("file_name"))
        put("attachmentPath", "http://127.0.0.1:${call.request.local.localPort}/files/attachments/${a.id}/${a.str("file_name")}")
        put("note", a.str("note"))
    }

    /** {total, currentPage, reports}: page and size from the query (1 and 20 by default). */
    private fun reportsPage(store: Store, call: ApplicationCall, rows: List<JsonObject>): JsonObject {
        val pageNo = call.request.queryParameters["page"]?.toIntOrNull() ?: 1
        val size = call.request.queryParameters["size"]?.toIntOrNull() ?: 20
        val sorted = rows.sortedWith(compareByDescending<JsonObject> { it.str("created_at").orEmpty() }.thenByDescending { it.id ?: 0 })
        return buildJsonObject {
            put("total", sorted.size)
            put("currentPage", pageNo)
            put("reports", JsonArray(page(sorted, pageNo, size).map { summary(store, it) }))
        }
    }

    /** The fields of a report as the list shows it (ReportResponse). */
    private fun summary(store: Store, r: JsonObject): JsonObject {
        val child = r.long("child_id")?.let { store.get("children", it) }
        val teacher = r.long("teacher_id")?.let { store.get("users", it) }
        return buildJsonObject {
            put("id", r.id.toString())
            put("studentId", r.long("child_id")?.toString() ?: "")
            put("teacherId", r.long("teacher_id")?.toString() ?: "")
            put("studentName", child?.str("name"))
            put("studentImage", child?.str("image"))
            put("teacher", teacher?.let { teacherJson(it) } ?: JsonNull)
            put("student", child?.let { studentJson(it) } ?: JsonNull)
            put("teacherComment", r.str("teacher_comment"))
            put("parentComment", r.str("parent_comment"))
            put("homework", r.str("homework"))
            put("created_at", r.str("created_at") ?: "")
            put("updated_at", r.str("updated_at"))
            put("seenAt", r.str("seen_by"))
            put("satisfactions", r["satisfactions"] ?: JsonArray(emptyList()))
        }
    }

    /** The whole report (ReportDetailsResponse): category ids resolved to their names. */
    private fun details(store: Store, r: JsonObject): JsonObject {
        val cats = store.value("report_categories")?.jsonObject ?: JsonObject(emptyMap())
        fun named(list: String, id: String?, key: String = "name"): JsonObject {
            val item = cats[list]?.jsonArray?.map { it.jsonObject }?.firstOrNull { it.str("id") == id }
            return buildJsonObject { put("id", id ?: ""); put("name", item?.str(key) ?: "") }
        }
        fun statusName(list: String, itemId: String?, statusId: String?): JsonObject {
            val item = cats[list]?.jsonArray?.map { it.jsonObject }?.firstOrNull { it.str("id") == itemId }
            val status = item?.get("status")?.jsonArray?.map { it.jsonObject }?.firstOrNull { it.str("id") == statusId }
            return buildJsonObject { put("id", statusId ?: ""); put("name", status?.str("name") ?: "") }
        }
        fun ids(key: String) = r[key]?.let { it as? JsonArray }?.map { it.jsonPrimitive.content }.orEmpty()
        fun kidStatus(list: String, key: String) = JsonArray(ids(key).map { id ->
            buildJsonObject { put("status", JsonArray(emptyList())); put("name", named(list, id)) }
        })
        fun meals(list: String, key: String, idKey: String) = JsonArray(r[key]?.let { it as? JsonArray }.orEmpty().map { e ->
            val o = e.jsonObject
            val itemId = o.str(idKey)
            buildJsonObject {
                put("id", itemId)
                put("status", statusName(list, itemId, o.str("status")))
                put("category", named(list, itemId))
                put("description", o.str("description"))
            }
        })
        fun titled(list: String, key: String) = JsonArray(ids(key).map { id ->
            buildJsonObject { put("id", id); put("title", named(list, id, "title")["name"]!!) }
        })
        val info = buildJsonObject {
            put("ate", meals("foods", "foods", "foodID"))
            put("drink", meals("drinks", "drinks", "drinkID"))
            put("mood", kidStatus("moods", "moods"))
            put("attitude", kidStatus("attitudes", "attitudes"))
            put("activity", kidStatus("activities", "activities"))
            put("learns", titled("learn", "daily_learning"))
            put("skills", titled("skills", "skills"))
            put("toilet", JsonArray(r["toilets"]?.let { it as? JsonArray }.orEmpty().map { e ->
                val o = e.jsonObject
                buildJsonObject {
                    put("toilet", o.str("times")?.toIntOrNull())
                    put("type", o.str("type"))
                    put("place", o.str("place"))
                }
            }))
            put("sleeping", r.str("sleeping")?.let { s ->
                JsonArray(listOf(buildJsonObject { put("status", buildJsonObject { put("name", s == "true") }) }))
            } ?: JsonNull)
            put("medicine", JsonArray(ids("medicines").map { id -> buildJsonObject { put("status", named("medicines", id)) } }))
            put("nap_times", r["nap_times"]?.let { it as? JsonArray } ?: JsonArray(emptyList()))
        }
        val subjects = JsonArray(r["subjects"]?.let { it as? JsonArray }.orEmpty().map { e ->
            val o = e.jsonObject
            buildJsonObject {
                put("id", o.str("id"))
                put("name", named("subjects", o.str("id"))["name"]!!)
                put("note", o.str("note"))
                put("pivot", buildJsonObject { put("note", o.str("note")) })
            }
        })
        return JsonObject(summary(store, r) - "seenAt" + mapOf("info" to info, "subjects" to subjects))
    }

    private fun studentJson(c: JsonObject): JsonObject {
        val name = c.str("name").orEmpty()
        return buildJsonObject {
            put("id", c.id.toString())
            put("firstName", c.str("first_name") ?: name.substringBefore(' '))
            put("lastName", c.str("last_name") ?: name.substringAfter(' ', "").ifEmpty { null })
            put("profileImage", c.str("image"))
            put("classId", c.long("class_id")?.toString())
            put("gender", c.str("gender"))
            put("birthDate", c.str("birth_date"))
        }
    }

    private fun teacherJson(u: JsonObject): JsonObject {
        val name = u.str("name").orEmpty()
        return buildJsonObject {
            put("id", u.id.toString())
            put("firstName", name.substringBefore(' '))
            put("lastName", name.substringAfter(' ', "").ifEmpty { null })
            put("image", u.str("image"))
            put("data", buildJsonObject { put("subject", u.str("subject")) })
        }
    }

    /** The report fields of an add/edit body (AddReportParam), under the store's own keys. */
    private fun reportFields(body: JsonObject): Map<String, JsonElement> {
        val keys = mapOf(
            "teacher_comment" to "teacher_comment", "parent_comment" to "parent_comment",
            "home_work_comment" to "homework", "moods" to "moods", "attitudes" to "attitudes",
            "activities" to "activities", "daily_learning" to "daily_learning", "skills" to "skills",
            "foods" to "foods", "drinks" to "drinks", "subjects" to "subjects", "toilets" to "toilets",
            "nap_times" to "nap_times", "medicines" to "medicines", "sleeping" to "sleeping", "date" to "date",
        )
        return keys.mapNotNull { (from, to) -> body[from]?.takeIf { it !is JsonNull }?.let { to to it } }.toMap()
    }

    // ---- helpers ----------------------------------------------------------------------------

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toLongOrNull() }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /** The signed-in user: the bearer token looked up in "sessions" ({token, user_id}) or on a user's "token". */
    private fun ApplicationCall.user(store: Store): JsonObject? {
        val token = request.headers["Authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" } ?: return null
        val userId = store.all("sessions").firstOrNull { it.str("token") == token }?.long("user_id")
        return if (userId != null) store.get("users", userId) else store.all("users").firstOrNull { it.str("token") == token }
    }
}
