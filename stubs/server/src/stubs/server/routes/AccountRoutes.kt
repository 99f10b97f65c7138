/*
 * Part of the stand-in backend (see StubServer.kt): sign-in by phone (password or code), forgotten
 * password, registration, sign-out and account deletion, profile details, children of a parent,
 * the nursery owner's demo request and the city / district pickers. Every answer is computed from
 * the Store.
 */
package stubs.server.routes

import io.ktor.http.ContentDisposition
import io.ktor.http.HttpStatusCode
import io.ktor.http.cio.MultipartEvent
import io.ktor.http.cio.parseMultipart
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveChannel
import io.ktor.server.request.receiveMultipart
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.utils.io.jvm.javaio.toInputStream
import io.ktor.utils.io.toByteArray
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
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
import stubs.server.receiveJson
import stubs.server.respondData
import stubs.server.respondError
import stubs.server.respondJson
import java.util.UUID

object AccountRoutes : RouteSet {
    /** Dial codes the stand-in knows, longest first, to split a stored phone into code and number. */
    private val DIAL_CODES = listOf("+966", "+971", "+965", "+974", "+973", "+968", "+962", "+20", "+44", "+1")

    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // A verification code is issued for a known phone (sign-in by code) or a new one (registration).
        post("/api/V2/auth/send-phone-verification") {
            val body = call.receiveJson()
            val phone = fullPhone(body) ?: return@post call.respondError("The phone field is required.", HttpStatusCode.UnprocessableEntity)
            call.respondJson(buildJsonObject { put("message", "Code sent"); put("code_sent_to", phone); issueCode(store, phone) })
        }
        post("/api/V2/auth/forget-phone") {
            val body = call.receiveJson()
            val phone = fullPhone(body) ?: return@post call.respondError("The phone field is required.", HttpStatusCode.UnprocessableEntity)
            userByPhone(store, phone) ?: return@post call.respondError("No account uses this phone.", HttpStatusCode.NotFound)
            call.respondJson(buildJsonObject { put("message", "Code sent"); issueCode(store, phone) })
        }
        // Marks the phone verified when the code matches the last one issued for it.
        post("/api/V2/auth/verify/phone") {
            val body = call.receiveJson()
            val phone = fullPhone(body) ?: return@post call.respondError("The phone field is required.", HttpStatusCode.UnprocessableEntity)
            val code = body.str("verification_code") ?: body.str("code")
            if (!codeMatches(store, phone, code)) return@post call.respondError("The verification code is invalid.", HttpStatusCode.UnprocessableEntity)
            userByPhone(store, phone)?.let { store.update("users", it.id!!, mapOf("mobile_verified" to JsonPrimitive(1))) }
            call.respondJson(buildJsonObject { put("message", "Phone verified") })
        }
        // Sign-in: the phone with its password, or with the code sent to it. Answers token and user.
        post("/api/V2/auth/auth-phone") {
            val body = call.receiveJson()
            val phone = fullPhone(body) ?: return@post call.respondError("The phone field is required.", HttpStatusCode.UnprocessableEntity)
            val user = userByPhone(store, phone) ?: return@post call.respondError("These credentials do not match our records.", HttpStatusCode.Unauthorized)
            val password = body.str("password").orEmpty()
            val code = body.str("code") ?: body.str("verification_code")
            // The phone alone (the sign-in's first step): an account with a password asks for it (412).
            if (password.isEmpty() && code == null && !user.str("password").isNullOrEmpty())
                return@post call.respondError("Enter your password.", HttpStatusCode.PreconditionFailed)
            val ok = (password.isNotEmpty() && password == user.str("password")) || (password.isEmpty() && codeMatches(store, phone, code))
            if (!ok) return@post call.respondError("These credentials do not match our records.", HttpStatusCode.Unauthorized)
            // A phone never verified (a registration left before its code) is asked to verify first.
            if (code == null && user.str("mobile_verified") == "0")
                return@post call.respondError("Verify your phone first.", HttpStatusCode(492, "Phone not verified"))
            call.respondJson(signedIn(store, user))
        }
        post("/api/V2/auth/reset-password-by-phone") {
            val body = call.receiveJson()
            val phone = fullPhone(body) ?: return@post call.respondError("The phone field is required.", HttpStatusCode.UnprocessableEntity)
            val user = userByPhone(store, phone) ?: return@post call.respondError("No account uses this phone.", HttpStatusCode.NotFound)
            val password = body.str("password").orEmpty()
            val confirm = body.str("password_confirmation") ?: body.str("confirmPassword") ?: password
            if (!codeMatches(store, phone, body.str("verification_code") ?: body.str("code")))
                return@post call.respondError("The verification code is invalid.", HttpStatusCode.UnprocessableEntity)
            if (password.length < 8 || password != confirm)
                return@post call.respondError("The password confirmation does not match.", HttpStatusCode.UnprocessableEntity)
            val updated = store.update("users", user.id!!, mapOf("password" to JsonPrimitive(password)))!!
            call.respondJson(signedIn(store, updated))
        }
        // Registration stores a new parent (or the account type asked for) under its phone.
        post("/api/V2/auth/register") {
            val body = call.receiveJson()
            val phone = fullPhone(body, "phoneNumber") ?: return@post call.respondError("The phone field is required.", HttpStatusCode.UnprocessableEntity)
            if (userByPhone(store, phone) != null) return@post call.respondError("The phone has already been taken.", HttpStatusCode.UnprocessableEntity)
            val type = when (body.str("accountType")) { "1" -> "teacher"; "4" -> "owner"; else -> "parent" }
            val stored = store.insert("users", buildJsonObject {
                put("name", listOfNotNull(body.str("firstName"), body.str("lastName")).joinToString(" ").trim())
                put("type", type)
                put("phone", phone)
                put("password", body.str("password"))
                put("email", body.str("email"))
                put("gender", body.str("gender"))
                put("birth_date", body.str("birthDate"))
                put("address", body.str("address"))
                put("mobile_verified", 0)
            })
            // The new phone gets its verification code, which the app's verification step asks for next.
            call.respondJson(buildJsonObject { put("message", "Registered"); put("id", stored.id.toString()); issueCode(store, phone) })
        }
        post("/api/V2/auth/social-register") {
            call.respondError("Social sign-in is not available here.", HttpStatusCode.NotImplemented)
        }
        // Sign-out ends the session of the bearer token.
        post("/api/auth/logout") { call.respondJson(endSession(call, store)) }
        post("/api/V2/auth/logout") { call.respondJson(endSession(call, store)) }
        // Account deletion removes the user and its sessions.
        post("/api/auth/revoke") {
            val user = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            store.all("sessions").filter { it.long("user_id") == user.id }.forEach { store.delete("sessions", it.id!!) }
            store.delete("users", user.id!!)
            call.respondJson(buildJsonObject { put("message", "Account deleted") })
        }
        // The signed-in user's profile form (multipart): name, e-mail, address, a new photo; or the push token.
        post("/api/update/user") {
            val user = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val changes = LinkedHashMap<String, JsonElement>()
            call.receiveMultipart().forEachPart { part ->
                when (part) {
                    is PartData.FileItem -> {
                        val bytes = part.provider().toInputStream().readBytes()
                        val upload = store.insert("uploads", buildJsonObject { put("key", "users/${user.id}/${UUID.randomUUID()}.jpg"); put("size", bytes.size) })
                        PostsRoutes.files[upload.str("key")!!] = bytes
                        changes["image"] = JsonPrimitive(StubServer.url(upload.str("key")))
                    }
                    is PartData.FormItem -> when (part.name) {
                        "name", "email", "address" -> if (part.value.isNotBlank()) changes[part.name!!] = JsonPrimitive(part.value)
                        "fcm_token" -> changes["fcm_token"] = JsonPrimitive(part.value)
                    }
                    else -> {}
                }
                part.dispose()
            }
            val updated = store.update("users", user.id!!, changes)!!
            call.respondJson(buildJsonObject { put("token", updated.str("token").orEmpty()); put("data", userJson(store, updated)) })
        }
        get("/api/user-profile-details/{id}") {
            val user = call.parameters["id"]?.toLongOrNull()?.let { store.get("users", it) }
                ?: return@get call.respondError("User not found", HttpStatusCode.NotFound)
            val (code, number) = splitPhone(user.str("phone"))
            call.respondJson(buildJsonObject {
                put("id", user.id.toString())
                put("email", user.str("email").orEmpty())
                put("phoneNumber", number)
                put("countryCode", code)
                put("name", user.str("name"))
                put("image", user.str("image"))
                put("address", user.str("address"))
                put("gender", user.str("gender"))
                put("type", user.str("type"))
                put("birthDate", user.str("birth_date"))
                // The profile's children list reads MiniChildModel: id, name, image.
                put("children", JsonArray(store.all("children").filter { it.long("parent_id") == user.id }.map { c ->
                    buildJsonObject { put("id", c.id.toString()); put("name", c.str("name")); put("image", c.str("image")) }
                }))
                put("classes", JsonArray(store.all("classes").filter { c -> user.longs("class_ids").contains(c.id) }.map { c ->
                    buildJsonObject { put("id", c.id.toString()); put("title", c.str("name")) }
                }))
            })
        }
        // Children: one child, the children of a parent at a school, and a new child photo.
        get("/api/children") {
            val q = call.request.queryParameters
            val schoolId = q["school_id"]?.toLongOrNull()
            // A class's children (the class pickers ask by class_id) are everyone's in that class.
            val classId = q["class_id"]?.toLongOrNull()
            val parentId = q["parent_id"]?.toLongOrNull() ?: call.user(store)?.id.takeIf { classId == null }
            val rows = store.all("children").filter {
                (parentId == null || it.long("parent_id") == parentId) && (schoolId == null || it.long("school_id") == schoolId) &&
                    (classId == null || it.long("class_id") == classId)
            }
            call.respondJson(JsonArray(rows.map { childJson(store, it) }))
        }
        get("/api/children/{id}") {
            val child = call.parameters["id"]?.toLongOrNull()?.let { store.get("children", it) }
                ?: return@get call.respondError("Child not found", HttpStatusCode.NotFound)
            call.respondJson(childJson(store, child))
        }
        post("/api/children/{id}") {
            val child = call.parameters["id"]?.toLongOrNull()?.let { store.get("children", it) }
                ?: return@post call.respondError("Child not found", HttpStatusCode.NotFound)
            val changes = LinkedHashMap<String, JsonElement>()
            // Read part by part as sent: the app's photo part (ProfileDS) names no file, and a form
            // item would keep only its decoded text, so its bytes are taken as they came.
            coroutineScope { for (part in parseMultipart(call.receiveChannel(), call.request.headers["Content-Type"]!!, null)) {
                if (part !is MultipartEvent.MultipartPart) continue
                val disposition = part.headers.await()["Content-Disposition"]?.let { ContentDisposition.parse(it.toString()) }
                val bytes = part.body.toByteArray()
                part.release()
                when (disposition?.name) {
                    "firstName" -> changes["name"] = JsonPrimitive(bytes.decodeToString())
                    "lastName" -> changes["last_name"] = JsonPrimitive(bytes.decodeToString())
                    else -> if (disposition?.name == "image" || disposition?.parameter("filename") != null) {
                        val upload = store.insert("uploads", buildJsonObject { put("key", "children/${child.id}/${UUID.randomUUID()}.jpg"); put("size", bytes.size) })
                        PostsRoutes.files[upload.str("key")!!] = bytes
                        changes["image"] = JsonPrimitive(StubServer.url(upload.str("key")))
                    }
                }
            } }
            val updated = store.update("children", child.id!!, changes)!!
            call.respondData(childJson(store, updated))
        }
        // The nursery owner's demo request is kept as a record.
        post("/api/contact_us") {
            val body = call.receiveJson()
            if (body.str("phone").isNullOrBlank() || body.str("name").isNullOrBlank())
                return@post call.respondError("The name and phone fields are required.", HttpStatusCode.UnprocessableEntity)
            val stored = store.insert("demo_requests", body)
            call.respondJson(buildJsonObject { put("message", "We will contact you soon"); put("id", stored.id.toString()) })
        }
        // The city picker lists a country's states; the district picker a state's cities.
        get("/api/states") {
            val countryId = call.request.queryParameters["country_id"]
            val rows = store.all("states").filter { countryId == null || it.str("country_id") == countryId }
            call.respondList(rows)
        }
        get("/api/states/{id}/cities") {
            val stateId = call.parameters["id"]
            call.respondList(store.all("cities").filter { it.str("state_id") == stateId })
        }
    }

    private suspend fun ApplicationCall.respondList(rows: List<JsonObject>) = respondJson(buildJsonObject {
        put("total", rows.size)
        put("current_page", 1)
        put("data", JsonArray(rows.map { r -> buildJsonObject { put("id", r.id); put("name", r.str("name")) } }))
    })

    /** The full phone of a request: its country code (when the phone lacks one) before the number. */
    private fun fullPhone(body: JsonObject, key: String = "phone"): String? {
        val phone = (body.str(key) ?: body.str("phone_number"))?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        if (phone.startsWith("+")) return phone
        val code = (body.str("countryCode") ?: body.str("country_code")).orEmpty().trim()
        return code + phone.removePrefix("0")
    }

    private fun splitPhone(phone: String?): Pair<String?, String?> {
        if (phone == null) return null to null
        val code = DIAL_CODES.firstOrNull { phone.startsWith(it) } ?: return null to phone
        return code to phone.removePrefix(code)
    }

    private fun userByPhone(store: Store, phone: String): JsonObject? = store.all("users").firstOrNull { it.str("phone") == phone }

    /** Issues a new 6-digit code (the app's code field takes 6) for [phone]; the stand-in also answers it, so tests can read it. */
    private fun kotlinx.serialization.json.JsonObjectBuilder.issueCode(store: Store, phone: String) {
        store.all("verification_codes").filter { it.str("phone") == phone }.forEach { store.delete("verification_codes", it.id!!) }
        val code = (100000 + (phone.hashCode() and 0x7fffffff) % 900000 + store.all("verification_codes").size).toString().take(6)
        store.insert("verification_codes", buildJsonObject { put("phone", phone); put("code", code) })
        put("debug_code", code)
    }

    private fun codeMatches(store: Store, phone: String, code: String?): Boolean =
        !code.isNullOrEmpty() && store.all("verification_codes").any { it.str("phone") == phone && it.str("code") == code }

    /** Opens a session for [user] and answers the app's SignInResponse: token, expiry and user. */
    private fun signedIn(store: Store, user: JsonObject): JsonObject {
        val token = "tok-${user.id}-${UUID.randomUUID()}"
        store.insert("sessions", buildJsonObject { put("token", token); put("user_id", user.id) })
        val stored = store.update("users", user.id!!, mapOf("token" to JsonPrimitive(token)))!!
        return buildJsonObject {
            put("token", token)
            put("expires_at", System.currentTimeMillis() / 1000 + 30L * 24 * 3600)
            put("user", userJson(store, stored))
        }
    }

    private fun endSession(call: ApplicationCall, store: Store): JsonObject {
        val token = call.bearer()
        store.all("sessions").filter { token != null && it.str("token") == token }.forEach { store.delete("sessions", it.id!!) }
        store.all("users").filter { token != null && it.str("token") == token }.forEach { store.update("users", it.id!!, mapOf("token" to JsonPrimitive(""))) }
        return buildJsonObject { put("message", "Signed out") }
    }

    /** A user record as the app's User model reads it (names split, schools as communities). */
    private fun userJson(store: Store, user: JsonObject): JsonObject {
        val names = user.str("name").orEmpty().split(' ', limit = 2)
        val (code, number) = splitPhone(user.str("phone"))
        val schoolIds = (listOfNotNull(user.long("school_id")) +
            store.all("children").filter { it.long("parent_id") == user.id }.mapNotNull { it.long("school_id") }).distinct()
        return buildJsonObject {
            put("id", user.id.toString())
            put("email", user.str("email").orEmpty())
            put("phoneNumber", number)
            put("countryCode", code)
            put("firstName", names[0])
            put("lastName", names.getOrNull(1))
            put("image", user.str("image"))
            put("address", user.str("address"))
            put("gender", user.str("gender"))
            put("type", user.str("type").orEmpty())
            put("birthDate", user.str("birth_date"))
            put("mobileVerified", user.long("mobile_verified")?.toInt() ?: 1)
            put("communitiesModel", buildJsonArray {
                schoolIds.mapNotNull { store.get("schools", it) }.forEach { s ->
                    add(buildJsonObject {
                        put("id", s.id.toString())
                        put("name", s.str("name"))
                        put("phone", s.str("phone"))
                        put("active", 1)
                    })
                }
            })
        }
    }

    /** A child record as the app's Student model reads it. */
    private fun childJson(store: Store, child: JsonObject): JsonObject {
        val klass = child.long("class_id")?.let { store.get("classes", it) }
        val parent = child.long("parent_id")?.let { store.get("users", it) }
        return buildJsonObject {
            put("id", child.id.toString())
            put("firstName", child.str("name").orEmpty())
            put("lastName", child.str("last_name"))
            put("profileImage", child.str("image"))
            put("classId", klass?.id?.toString())
            put("studentClass", klass?.str("name"))
            put("gradeId", klass?.long("grade_id")?.toString())
            put("gender", child.str("gender"))
            put("birthDate", child.str("birth_date"))
            // The class pickers (ClassesUsersDS) read a class's children under these names.
            put("first_name", child.str("name").orEmpty())
            put("last_name", child.str("last_name"))
            put("image", child.str("image"))
            if (klass != null) put("classes", buildJsonArray {
                add(buildJsonObject { put("id", klass.id.toString()); put("title", klass.str("name")); put("gradeID", klass.long("grade_id")?.toString()) })
            })
            if (parent != null) put("parents", buildJsonArray {
                val names = parent.str("name").orEmpty().split(' ', limit = 2)
                add(buildJsonObject { put("id", parent.id.toString()); put("firstName", names[0]); put("lastName", names.getOrNull(1)); put("image", parent.str("image")) })
            })
        }
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toLongOrNull() }
    private fun JsonObject.longs(key: String): List<Long> =
        (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.let { p -> p.longOrNull ?: p.contentOrNull?.toLongOrNull() } }.orEmpty()

    private fun ApplicationCall.bearer(): String? =
        request.headers["Authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }

    /** The signed-in user: by the "sessions" table sign-in fills, or a user's own "token" field. */
    private fun ApplicationCall.user(store: Store): JsonObject? {
        val token = bearer() ?: return null
        val userId = store.all("sessions").firstOrNull { it.str("token") == token }?.long("user_id")
        return if (userId != null) store.get("users", userId) else store.all("users").firstOrNull { it.str("token") == token }
    }
}
