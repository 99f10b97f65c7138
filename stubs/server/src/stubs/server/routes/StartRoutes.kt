/* Part of the stand-in backend (see StubServer.kt): what the app's start calls. */
package stubs.server.routes

import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import stubs.server.RouteSet
import stubs.server.Store
import stubs.server.respondData
import stubs.server.respondJson

object StartRoutes : RouteSet {
    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // The update check compares these versions with the app's version code.
        get("/api/settings") { call.respondData(store.value("settings") ?: JsonObject(emptyMap())) }
        // The grades list is answered bare, with no envelope.
        get("/api/grades/list") { call.respondJson(JsonArray(store.all("grades"))) }
    }
}
