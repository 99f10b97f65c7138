/* Part of the stand-in backend (see StubServer.kt): the platform part's paths (IP lookup, assets). */
package stubs.server.routes

import io.ktor.http.HttpStatusCode
import io.ktor.server.plugins.origin
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import kotlinx.serialization.json.JsonPrimitive
import stubs.server.RouteSet
import stubs.server.Store
import stubs.server.respondError
import stubs.server.respondJson

object PlatformRoutes : RouteSet {
    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // Stands in for ipwho.is: the record of the caller's address, else the first one known.
        get("/ipwho/") {
            val address = call.request.origin.remoteAddress
            val rows = store.all("ip_locations")
            val row = rows.firstOrNull { (it["ip"] as? JsonPrimitive)?.content == address } ?: rows.firstOrNull()
            if (row == null) call.respondError("no location for $address", HttpStatusCode.NotFound)
            else call.respondJson(row)
        }
    }
}
