/* Part of the stand-in backend (see StubServer.kt): the homes, ad banners, notifications,
 * timetable and nursery reviews. Every answer is computed from the Store. */
package stubs.server.routes

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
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
import stubs.server.StubServer
import stubs.server.id
import stubs.server.page
import stubs.server.respondData
import stubs.server.respondError
import stubs.server.respondJson
import java.text.SimpleDateFormat
import java.util.Date

object HomeRoutes : RouteSet {
    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // Home: a parent's (child_id given) or a teacher's, chosen by the signed-in user's type.
        get("/api/home") {
            val user = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val childId = call.request.queryParameters["child_id"]?.toLongOrNull()
            val schoolIds = user.schoolIds()
            val schools = store.all("schools").filter { it.id in schoolIds }.map { school(store, it) }
            val stories = store.all("stories").filter { it.long("school_id") in schoolIds }
            if (user.str("type") == "teacher") {
                val classIds = user["class_ids"]?.let { a -> a.jsonArray.mapNotNull { it.jsonPrimitive.longOrNull } }.orEmpty()
                val children = store.all("children").filter { it.long("class_id") in classIds }
                val today = day(Date())
                val reports = store.all("reports").filter { it.long("child_id") in children.mapNotNull { c -> c.id } }
                val reportedToday = reports.filter { it.str("created_at")?.startsWith(today) == true }
                    .mapNotNull { it.long("child_id") }.toSet()
                val rated = reports.mapNotNull { it["rating"]?.jsonPrimitive?.intOrNull }
                call.respondData(buildJsonObject {
                    put("stories", PostsRoutes.storyGroups(store, stories))
                    put("schools", JsonArray(schools))
                    put("report_percentage", if (children.isEmpty()) 0 else reportedToday.size * 100 / children.size)
                    put("children_count", children.size)
                    put("classes_count", classIds.size)
                    // The average rating parents gave reports, as a percentage of 5 stars.
                    put("reportSatisfaction", if (rated.isEmpty()) 0 else rated.sum() * 20 / rated.size)
                })
            } else {
                val child = childId?.let { store.get("children", it) }
                if (childId != null && (child == null || child.long("parent_id") != user.id)) {
                    return@get call.respondError("Child not found", HttpStatusCode.BadRequest)
                }
                val lastReport = store.all("reports").filter { it.long("child_id") == childId }
                    .maxByOrNull { it.str("created_at").orEmpty() }
                call.respondData(buildJsonObject {
                    put("stories", PostsRoutes.storyGroups(store, stories))
                    put("schools", JsonArray(schools))
                    put("events", JsonArray(store.all("events").filter { it.long("school_id") in schoolIds }))
                    put("lastReport", lastReport?.let {
                        buildJsonObject {
                            put("id", it.id.toString())
                            put("created_at", it.str("created_at"))
                            put("seen_by", it["seen_by"]?.jsonPrimitive?.contentOrNull)
                        }
                    } ?: JsonNull)
                    put("recentAlbums", JsonArray(store.all("albums")
                        .filter { it.long("school_id") in schoolIds }
                        .sortedByDescending { it.str("created_at").orEmpty() }.take(5)))
                })
            }
        }

        // Ads: all of them; the app filters by user type and nursery.
        get("/api/ads") {
            val ads = store.all("ads").map { ad -> JsonObject(ad + ("id" to JsonPrimitive(ad.id.toString())) + ("media" to JsonPrimitive(StubServer.url(ad.str("media"))))) }
            call.respondJson(buildJsonObject {
                put("total", ads.size)
                put("current_page", 1)
                put("data", JsonArray(ads))
            })
        }
        // View and click statistics: a list of {id, isClicked, isViewed, createdAt}, added up per ad.
        patch("/api/ads/view") {
            val body = call.receiveText()
            val list = if (body.isBlank()) JsonArray(emptyList()) else StubServer.json.parseToJsonElement(body).jsonArray
            val updated = list.mapNotNull { item ->
                val o = item.jsonObject
                val id = o.str("id")?.toLongOrNull() ?: return@mapNotNull null
                val ad = store.get("ads", id) ?: return@mapNotNull null
                store.update("ads", id, mapOf(
                    "views" to JsonPrimitive((ad.int("views") ?: 0) + (o.int("isViewed") ?: 0)),
                    "clicks" to JsonPrimitive((ad.int("clicks") ?: 0) + (o.int("isClicked") ?: 0)),
                ))
            }
            call.respondData(JsonArray(updated))
        }

        // Notifications of the signed-in user (records with no user_id go to everyone), newest first.
        get("/api/V2/notifications/list") {
            val user = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val pageNo = call.request.queryParameters["page"]?.toIntOrNull() ?: 1
            val size = call.request.queryParameters["size"]?.toIntOrNull() ?: 20
            val mine = store.all("notifications")
                .filter { it["user_id"] == null || it["user_id"] is JsonNull || it.long("user_id") == user.id }
                .sortedByDescending { it.str("created_at").orEmpty() }
            call.respondJson(buildJsonObject {
                put("pagination", buildJsonObject { put("total", mine.size); put("current_page", pageNo) })
                put("data", JsonArray(page(mine, pageNo, size).map { n ->
                    buildJsonObject {
                        put("data", buildJsonObject {
                            put("id", n.id.toString())
                            put("title", n.str("title").orEmpty())
                            put("description", n.str("description").orEmpty())
                            put("image", StubServer.url(n.str("image")))
                        })
                        put("createdAt", n.str("created_at").orEmpty())
                    }
                }))
            })
        }

        // Timetable: a teacher's sessions (no class in the path) or one class's, as a bare list of days.
        get("/api/time_table") {
            val user = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            call.respondJson(days(store, store.all("time_table").filter { it.long("teacher_id") == user.id }))
        }
        get("/api/time_table/{classId}") {
            call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val classId = call.parameters["classId"]?.toLongOrNull()
            call.respondJson(days(store, store.all("time_table").filter { it.long("class_id") == classId }))
        }

        // Nursery reviews: pages of a nursery's reviews, the signed-in user's own, and posting one.
        get("/api/schools/{id}/reviews") {
            val schoolId = call.parameters["id"]?.toLongOrNull()
            val pageNo = call.request.queryParameters["page"]?.toIntOrNull() ?: 1
            val size = call.request.queryParameters["size"]?.toIntOrNull() ?: 10
            val rows = store.all("reviews").filter { it.long("school_id") == schoolId }
                .sortedByDescending { it.str("updated_at").orEmpty() }
            call.respondJson(buildJsonObject {
                put("total", rows.size)
                put("current_page", pageNo)
                put("data", JsonArray(page(rows, pageNo, size).map { review(store, it) }))
            })
        }
        get("/api/schools/{id}/reviews/mine") {
            val user = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val schoolId = call.parameters["id"]?.toLongOrNull()
            val mine = store.all("reviews").firstOrNull { it.long("school_id") == schoolId && it.long("user_id") == user.id }
                ?: return@get call.respondError("No review yet", HttpStatusCode.NotFound)
            call.respondData(review(store, mine))
        }
        post("/api/schools/{id}/reviews") {
            val user = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val schoolId = call.parameters["id"]?.toLongOrNull()
            schoolId?.let { store.get("schools", it) }
                ?: return@post call.respondError("Nursery not found", HttpStatusCode.NotFound)
            val body = call.receiveText().let { if (it.isBlank()) JsonObject(emptyMap()) else StubServer.json.parseToJsonElement(it).jsonObject }
            val rate = body.int("userRate") ?: body.int("rating") ?: 0
            if (rate !in 1..5) return@post call.respondError("The rating must be 1 to 5", HttpStatusCode.UnprocessableEntity)
            val values = mapOf(
                "school_id" to JsonPrimitive(schoolId),
                "user_id" to JsonPrimitive(user.id),
                "rating" to JsonPrimitive(rate),
                "comment" to (body["userFeedback"] ?: body["comment"] ?: JsonNull),
                "is_anonymous" to JsonPrimitive(if (body.bool("isAnonymous")) 1 else 0),
                "updated_at" to JsonPrimitive(now()),
            )
            // One review per user and nursery: posting again replaces it.
            val old = store.all("reviews").firstOrNull { it.long("school_id") == schoolId && it.long("user_id") == user.id }
            val stored = if (old != null) store.update("reviews", old.id!!, values)!! else store.insert("reviews", JsonObject(values))
            call.respondData(review(store, stored), HttpStatusCode.Created)
        }
    }

    /**
     * The seven days of the week from Sunday (so a day's index is its position, as the app's tabs
     * count), each with its sessions sorted by start time.
     */
    private fun days(store: Store, sessions: List<JsonObject>): JsonArray = buildJsonArray {
        val byDay = sessions.groupBy { it.int("day") ?: 0 }
        DAY_NAMES.indices.forEach { day ->
            val list = byDay[day].orEmpty()
            add(buildJsonObject {
                put("id", day.toString())
                put("name", DAY_NAMES.getOrElse(day) { "" })
                put("sessions", JsonArray(list.sortedBy { it.str("start").orEmpty() }.map { s ->
                    val teacher = s.long("teacher_id")?.let { store.get("users", it) }
                    val klass = s.long("class_id")?.let { store.get("classes", it) }
                    buildJsonObject {
                        put("id", s.id.toString())
                        put("startPeriod", s.str("start").orEmpty())
                        put("endPeriod", s.str("end"))
                        put("teacher", teacher?.let { t ->
                            val name = t.str("name").orEmpty()
                            buildJsonObject {
                                put("id", t.id.toString())
                                put("firstName", name.substringBefore(' '))
                                put("lastName", name.substringAfter(' ', ""))
                                put("image", t.str("image"))
                            }
                        } ?: JsonNull)
                        put("sessionClass", klass?.let { c -> buildJsonObject { put("id", c.id.toString()); put("title", c.str("name")) } } ?: JsonNull)
                        put("subject", buildJsonObject { put("name", s.str("subject")) })
                        put("note", s.str("note"))
                        put("title", s.str("subject"))
                    }
                }))
            })
        }
    }

    private val DAY_NAMES = listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

    /** A nursery's rating (the average of the reviews held for it, one decimal; null with none) and their count. */
    fun ratingOf(store: Store, schoolId: Long?): Pair<String?, Int> {
        val rates = store.all("reviews").filter { it.long("school_id") == schoolId }.map { it.int("rating") ?: 0 }
        return (if (rates.isEmpty()) null else String.format(java.util.Locale.ROOT, "%.1f", rates.average())) to rates.size
    }

    private fun review(store: Store, r: JsonObject): JsonObject {
        val author = r.long("user_id")?.let { store.get("users", it) }
        return buildJsonObject {
            put("id", r.id.toString())
            put("comment", r.str("comment"))
            put("rating", (r.int("rating") ?: 0).toFloat())
            put("isAnonymous", r.int("is_anonymous") ?: 0)
            put("user", buildJsonObject {
                put("id", author?.id?.toString().orEmpty())
                put("name", author?.str("name").orEmpty())
                put("image", author?.str("image"))
            })
            put("updatedAt", r.str("updated_at").orEmpty())
        }
    }

    /** A nursery in the app's CommunityModel shape (string ids). */
    private fun school(store: Store, s: JsonObject): JsonObject = buildJsonObject {
        put("id", s.id.toString())
        put("name", s.str("name").orEmpty())
        put("image", s.str("image"))
        put("phone", s.str("phone"))
        put("address", s.str("address"))
        val (rating, count) = ratingOf(store, s.id)
        put("rating", rating)
        put("reviewsCount", count)
    }

    private fun JsonObject.schoolIds(): Set<Long> =
        (listOfNotNull(long("school_id")) + (this["school_ids"]?.jsonArray?.mapNotNull { it.jsonPrimitive.longOrNull } ?: emptyList())).toSet()

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toLongOrNull() }
    private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.let { it.intOrNull ?: it.contentOrNull?.toIntOrNull() }
    private fun JsonObject.bool(key: String): Boolean = (this[key] as? JsonPrimitive)?.contentOrNull.let { it == "true" || it == "1" }

    private fun day(d: Date) = SimpleDateFormat("yyyy-MM-dd").format(d)
    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun ApplicationCall.bearer(): String? =
        request.headers["Authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }

    /**
     * The signed-in user: the token is looked up in the "sessions" table ({token, user_id}) that
     * sign-in fills, or on a user's own "token" field.
     */
    private fun ApplicationCall.user(store: Store): JsonObject? {
        val token = bearer() ?: return null
        val userId = store.all("sessions").firstOrNull { it.str("token") == token }?.long("user_id")
        return if (userId != null) store.get("users", userId) else store.all("users").firstOrNull { it.str("token") == token }
    }
}
