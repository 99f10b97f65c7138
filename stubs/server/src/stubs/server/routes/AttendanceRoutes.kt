/* Part of the stand-in backend (see StubServer.kt): attendance (teacher marks it, parent reads the report) and events. */
package stubs.server.routes

import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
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
import stubs.server.id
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
    }
}
