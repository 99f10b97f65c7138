/*
 * Stand-in for the app's REST backend (api.backend.example), which can't be had here.
 * A small working server: it keeps what the app sends in memory, seeded from stub-seed.json,
 * and answers the paths the app calls from that state. Tests and the start command run it on a
 * free localhost port; the app reaches it through the "soldenor.api.url" setting
 * (com.soldenor.core.di.module.ApiHost).
 */
package stubs.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** One feature's paths: each feature of the app installs its own routes on the shared state. */
interface RouteSet {
    fun install(routing: Routing, store: Store)
}

object StubServer {
    /** The route sets of every feature, installed in this order. */
    private val routeSets: List<RouteSet> = listOf(
        stubs.server.routes.StartRoutes,
        stubs.server.routes.HomeRoutes,
        stubs.server.routes.AttendanceRoutes,
        stubs.server.routes.PostsRoutes,
        stubs.server.routes.CommunityRoutes,
        stubs.server.routes.AccountRoutes,
        stubs.server.routes.PlatformRoutes,
        stubs.server.routes.CommerceRoutes,
        stubs.server.routes.ReportsRoutes,
        stubs.server.routes.GalleryRoutes,
        stubs.server.routes.ChatRoutes,
    )

    private var server: EmbeddedServer<*, *>? = null
    lateinit var store: Store
        private set

    /** This server's own address; the picture and file addresses it hands out start with it. */
    var baseUrl = ""
        private set

    val json = Json { ignoreUnknownKeys = true; isLenient = true; encodeDefaults = true }

    /** Starts the server on [port] (0 takes a free one) with fresh seeded state; returns the port. */
    @Synchronized
    fun start(port: Int = 0): Int {
        stop()
        store = Store.seeded()
        val engine = embeddedServer(CIO, port = port, host = "127.0.0.1") {
            routing { routeSets.forEach { it.install(this, store) } }
        }
        engine.start(wait = false)
        server = engine
        val bound = runBlocking { engine.engine.resolvedConnectors().first().port }
        baseUrl = "http://127.0.0.1:$bound"
        return bound
    }

    /** The address of a stored file's key ("posts/1/a.jpg", "seed/ads/summer.png") or of a path on this server. */
    fun url(path: String?): String? = when {
        path.isNullOrEmpty() || path.startsWith("http") -> path
        path.startsWith("/") -> baseUrl + path
        else -> "$baseUrl/uploads/$path"
    }

    @Synchronized
    fun stop() {
        server?.stop(100, 500)
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = start(args.firstOrNull()?.toInt() ?: 0)
        println("stub server on http://127.0.0.1:$port/")
        Thread.currentThread().join()
    }
}

/** Answers the app's envelope {"data": ...}. */
suspend fun ApplicationCall.respondData(data: JsonElement, status: HttpStatusCode = HttpStatusCode.OK) =
    respondJson(buildJsonObject { put("data", data) }, status)

suspend fun ApplicationCall.respondJson(body: JsonElement, status: HttpStatusCode = HttpStatusCode.OK) =
    respondText(body.toString(), ContentType.Application.Json, status)

/** Answers an error the way the app's error parser reads it: {"message": ...}. */
suspend fun ApplicationCall.respondError(message: String, status: HttpStatusCode) =
    respondJson(buildJsonObject { put("message", message) }, status)

/** The JSON body of a request, or an empty object when there is none. */
suspend fun ApplicationCall.receiveJson(): JsonObject {
    val text = receiveText()
    return if (text.isBlank()) JsonObject(emptyMap()) else StubServer.json.parseToJsonElement(text).jsonObject
}
