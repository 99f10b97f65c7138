/*
 * Part of the stand-in backend (see StubServer.kt): what the community screens call. Nursery search
 * and profile, working hours, tags, applications to a nursery, joining by code and leaving.
 * A school's profile fields (address, state, district, tags, hours, packages, ...) live in the
 * "school_profiles" table under the school's id; the school's own record stays in "schools".
 */
package stubs.server.routes

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Routing
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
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
import stubs.server.respondError
import stubs.server.respondJson

object CommunityRoutes : RouteSet {
    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // Nursery search: paged, filtered by name, state (state_id), district (city_id) and tags[i].
        get("/api/v2/schools") {
            val q = call.request.queryParameters
            val name = q["name"]?.trim()?.lowercase().orEmpty()
            val stateId = q["state_id"]
            val districtId = q["city_id"]
            val tags = q.names().filter { it.startsWith("tags[") }.mapNotNull { q[it] }
            val rows = store.all("schools").filter { school ->
                val profile = profileOf(store, school)
                (name.isEmpty() || school.str("name").orEmpty().lowercase().contains(name)) &&
                    (stateId == null || profile.obj("state")?.get("id")?.jsonPrimitive?.contentOrNull == stateId) &&
                    (districtId == null || profile.obj("district")?.get("id")?.jsonPrimitive?.contentOrNull == districtId) &&
                    tags.all { tag -> profile.ids("tags").contains(tag) }
            }
            call.respondList(rows.map { communityOf(store, it) }, q["page"], q["size"])
        }
        // The amenity tags of the filter, all in one page.
        get("/api/tags") { call.respondList(store.all("tags").map { tagOf(it) }, "1", null) }
        get("/api/school/profile/{id}") {
            val school = store.get("schools", call.longParam("id"))
                ?: return@get call.respondError("School not found", HttpStatusCode.NotFound)
            call.respondJson(detailsOf(store, school))
        }
        // Bare list: one entry a day with its shifts.
        get("/api/schools/{id}/working-hours") {
            val school = store.get("schools", call.longParam("id"))
                ?: return@get call.respondError("School not found", HttpStatusCode.NotFound)
            call.respondJson(profileOf(store, school)["working_hours"] ?: JsonArray(emptyList()))
        }
        // The signed-in parent's applications, newest first.
        get("/api/schools/applications") {
            val userId = userIdOf(call, store)
            val rows = store.all("applications")
                .filter { userId == null || it["user_id"]?.jsonPrimitive?.longOrNull == userId }
                .sortedByDescending { it.id ?: 0 }
            val q = call.request.queryParameters
            call.respondList(rows.map { applicationOf(store, it) }, q["page"], q["size"])
        }
        post("/api/schools/{schoolId}/applications") {
            val schoolId = call.longParam("schoolId")
            if (store.get("schools", schoolId) == null) return@post call.respondError("School not found", HttpStatusCode.NotFound)
            val body = call.receiveJson()
            val missing = listOf("childName", "childGender", "contactNumber", "address").filter { body.str(it).isNullOrBlank() }
            if (missing.isNotEmpty()) return@post call.respondError("Missing: ${missing.joinToString()}", HttpStatusCode.UnprocessableEntity)
            val stored = store.insert("applications", JsonObject(body.filterKeys { it != "id" } + mapOf(
                "school_id" to JsonPrimitive(schoolId),
                "user_id" to (userIdOf(call, store)?.let { JsonPrimitive(it) } ?: JsonNull),
                "applicationStatus" to JsonPrimitive("pending"),
                "updatedAt" to JsonPrimitive(now()),
            )))
            call.respondJson(buildJsonObject { put("data", applicationOf(store, stored)) }, HttpStatusCode.Created)
        }
        put("/api/schools/{schoolId}/applications/{appId}") {
            val appId = call.longParam("appId")
            val current = store.get("applications", appId)
                ?: return@put call.respondError("Application not found", HttpStatusCode.NotFound)
            // Only a pending application can still be changed.
            if (current.str("applicationStatus") != "pending")
                return@put call.respondError("Application can no longer be edited", HttpStatusCode.Conflict)
            val body = call.receiveJson().filterKeys { it != "id" && it != "nurseryID" }
            val updated = store.update("applications", appId, body + ("updatedAt" to JsonPrimitive(now())))!!
            call.respondJson(buildJsonObject { put("data", applicationOf(store, updated)) })
        }
        // Join a nursery by its code: a join request waits for the nursery's approval.
        post("/api/applications") {
            val q = call.request.queryParameters
            val code = q["join_code"].orEmpty()
            val school = store.all("schools").firstOrNull { it.str("join_code").equals(code, ignoreCase = true) && code.isNotEmpty() }
                ?: return@post call.respondError("Invalid join code", HttpStatusCode.NotFound)
            val stored = store.insert("join_requests", buildJsonObject {
                put("school_id", school.id)
                put("user_id", q["user_id"]?.toLongOrNull())
                put("note", q["note"].orEmpty())
                put("status", "pending")
            })
            call.respondJson(buildJsonObject { put("data", stored) }, HttpStatusCode.Created)
        }
        // Leave the nursery: the user is unlinked from his school.
        delete("/api/schools/user/unlink/{userId}") {
            val userId = call.longParam("userId")
            store.update("users", userId, mapOf("school_id" to JsonNull))
                ?: return@delete call.respondError("User not found", HttpStatusCode.NotFound)
            call.respondList(emptyList(), "1", null)
        }
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject
    private fun JsonObject.ids(key: String): List<String> =
        (this[key] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()

    private fun ApplicationCall.longParam(name: String): Long = parameters[name]?.toLongOrNull() ?: -1

    private fun now(): String = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString()

    /** The user of the request's bearer token (a "token" field of a user record), if any. */
    private fun userIdOf(call: ApplicationCall, store: Store): Long? {
        val token = call.request.headers["Authorization"]?.removePrefix("Bearer ")?.trim()
        if (token.isNullOrEmpty()) return null
        return store.all("users").firstOrNull { it.str("token") == token }?.id
    }

    /** A SoldeNorListResponse: {total, current_page, data}; pages start at 1. */
    private suspend fun ApplicationCall.respondList(rows: List<JsonElement>, page: String?, size: String?) {
        val p = page?.toIntOrNull() ?: 1
        val s = size?.toIntOrNull() ?: rows.size.coerceAtLeast(1)
        respondJson(buildJsonObject {
            put("total", rows.size)
            put("current_page", p)
            put("data", JsonArray(page(rows, p, s)))
        })
    }

    private fun profileOf(store: Store, school: JsonObject): JsonObject =
        school.id?.let { store.get("school_profiles", it) } ?: JsonObject(emptyMap())

    private fun tagOf(tag: JsonObject): JsonObject = buildJsonObject {
        put("id", tag.id.toString())
        put("name", tag.str("name"))
        put("image", tag.str("image").orEmpty())
    }

    private fun tagsOf(store: Store, profile: JsonObject): JsonArray =
        JsonArray(profile.ids("tags").mapNotNull { id -> id.toLongOrNull()?.let { store.get("tags", it) } }.map { tagOf(it) })

    /** A CommunityModel of the search list. */
    private fun communityOf(store: Store, school: JsonObject): JsonObject {
        val profile = profileOf(store, school)
        return buildJsonObject {
            put("id", school.id.toString())
            put("name", school.str("name"))
            put("image", profile.str("image"))
            put("email", profile.str("email"))
            put("description", profile.str("description"))
            put("phone", school.str("phone"))
            put("address", profile.str("address"))
            profile.obj("state")?.let { put("city", it) }
            profile.obj("district")?.let { put("district", it) }
            put("type", buildJsonObject { put("type", profile.str("type") ?: "nursery") })
            put("active", 1)
            val (rating, count) = HomeRoutes.ratingOf(store, school.id)
            put("rating", rating)
            put("reviewsCount", count)
            put("tags", tagsOf(store, profile))
        }
    }

    /** A CommunityDetailsResponse of the nursery profile. */
    private fun detailsOf(store: Store, school: JsonObject): JsonObject {
        val profile = profileOf(store, school)
        return buildJsonObject {
            put("id", school.id.toString())
            put("name", school.str("name"))
            put("image", profile.str("image"))
            put("images", profile["images"] ?: JsonArray(emptyList()))
            put("description", profile.str("description"))
            put("address", profile.str("address"))
            put("phoneNumber", school.str("phone").orEmpty())
            put("whatsApp", profile.str("whatsapp"))
            put("website", profile.str("website"))
            put("email", profile.str("email").orEmpty())
            put("gallery", JsonArray((profile["images"] as? JsonArray).orEmpty().map { buildJsonObject { put("image", it) } }))
            put("priceFrom", profile.str("price_from"))
            put("priceTo", profile.str("price_to"))
            profile.obj("state")?.let { put("city", it) }
            profile.obj("district")?.let { put("district", it) }
            put("courses", profile["courses"] ?: JsonArray(emptyList()))
            put("tags", tagsOf(store, profile))
            put("active", 1)
            put("packages", profile["packages"] ?: JsonArray(emptyList()))
            profile["lat"]?.let { put("lat", it) }
            profile["long"]?.let { put("long", it) }
            put("activeJoinCode", school.str("join_code"))
            put("link", "https://soldenor.example/nursery/${school.id}")
            val (rating, count) = HomeRoutes.ratingOf(store, school.id)
            put("rating", rating?.toFloat())
            put("reviewsCount", count)
        }
    }

    /** An ApplicationModel of the parent's list, with its nursery, state, district and class. */
    private fun applicationOf(store: Store, app: JsonObject): JsonObject {
        val schoolId = (app["school_id"] as? JsonPrimitive)?.longOrNull
            ?: app.str("nurseryID")?.toLongOrNull()
        val school = schoolId?.let { store.get("schools", it) } ?: JsonObject(mapOf("id" to JsonPrimitive(schoolId ?: 0), "name" to JsonPrimitive("")))
        val grade = app.str("gradeID")?.toLongOrNull()?.let { store.get("grades", it) }
        return JsonObject(app.filterKeys { it != "school_id" && it != "user_id" && it != "outsideNursery" } + buildJsonObject {
            put("id", app.id.toString())
            put("nurseryID", school.id.toString())
            put("community", communityOf(store, school))
            // 1 when the child is not in a nursery now, 0 when he is; null when not said.
            put("isOutSideNursery", (app["outsideNursery"] as? JsonPrimitive)?.contentOrNull?.toBooleanStrictOrNull()?.let { if (it) 1 else 0 })
            // The form's cityID is a state of the country and its districtID a city of it.
            put("city", placeOf(store, "states", app.str("cityID")))
            put("state", placeOf(store, "cities", app.str("districtID")))
            put("grade", buildJsonObject {
                put("id", grade?.id?.toString() ?: app.str("gradeID").orEmpty())
                put("title", grade?.str("title"))
            })
        })
    }

    private fun placeOf(store: Store, table: String, id: String?): JsonObject = buildJsonObject {
        put("id", id?.toIntOrNull() ?: 0)
        put("name", id?.toLongOrNull()?.let { store.get(table, it) }?.str("name").orEmpty())
    }
}
