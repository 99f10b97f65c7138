/*
 * Part of the stand-in backend (see StubServer.kt): what the commerce screens call. The signed-in
 * user's cart (one "carts" record a user, its lines under "items"), checkout into a "subscriptions"
 * record (an order), promo codes ("promo_codes"), payment, the user's orders and purchased tickets,
 * and a child's invoices ("invoices"). Event tickets that can be put in the cart are "tickets".
 *
 * Payment: api/user-payment/pay answers a paymentUrl on this server; the page it serves is a plain
 * stand-in of the billing host and never takes money, so an order stays unpaid ("pending") unless a
 * test's own call, POST /payment/{id}/mark-paid, marks it paid (which also empties the user's cart).
 */
package stubs.server.routes

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.host
import io.ktor.server.request.port
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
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
import java.util.Locale

object CommerceRoutes : RouteSet {
    override fun install(routing: Routing, store: Store): Unit = with(routing) {
        // The user's cart; a user without one gets a new empty cart.
        get("/api/cart") {
            val user = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            call.respondData(cartJson(store, cartOf(store, user)))
        }
        // Sets the quantity of one item (a ticket) in the cart; quantity 0 drops the line.
        post("/api/cart/sync-items") {
            val user = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val body = call.receiveJson()
            val itemId = body.str("item_id")?.toLongOrNull()
            val ticket = itemId?.let { store.get("tickets", it) }
                ?: return@post call.respondError("Item not found", HttpStatusCode.UnprocessableEntity)
            val quantity = body.int("quantity") ?: 1
            if (quantity < 0) return@post call.respondError("Quantity must not be negative", HttpStatusCode.UnprocessableEntity)
            val cart = cartOf(store, user)
            val lines = cart.lines().filter { it.long("item_id") != ticket.id }.toMutableList()
            if (quantity > 0) {
                val old = cart.lines().firstOrNull { it.long("item_id") == ticket.id }
                lines += buildJsonObject {
                    put("id", old?.long("id") ?: nextLineId(store))
                    put("item_id", ticket.id)
                    put("item_type", body.str("module_type") ?: "ticket")
                    put("quantity", quantity)
                }
            }
            call.respondData(cartJson(store, store.update("carts", cart.id!!, mapOf("items" to JsonArray(lines)))!!))
        }
        post("/api/cart/remove") {
            val user = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val lineId = call.receiveJson().str("cart_item_id")?.toLongOrNull()
            val cart = cartOf(store, user)
            if (cart.lines().none { it.long("id") == lineId }) return@post call.respondError("Cart item not found", HttpStatusCode.NotFound)
            val lines = cart.lines().filter { it.long("id") != lineId }
            call.respondData(cartJson(store, store.update("carts", cart.id!!, mapOf("items" to JsonArray(lines)))!!))
        }
        // Turns the cart into an unpaid order (a subscription) priced from the tickets.
        post("/api/cart/checkout") {
            val user = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val body = call.receiveJson()
            val cart = cartOf(store, user)
            if (body.str("cart_id") != cart.id.toString()) return@post call.respondError("Cart not found", HttpStatusCode.NotFound)
            val lines = cart.lines()
            if (lines.isEmpty()) return@post call.respondError("The cart is empty", HttpStatusCode.UnprocessableEntity)
            val items = lines.mapNotNull { line ->
                val ticket = store.get("tickets", line.long("item_id") ?: -1) ?: return@mapNotNull null
                buildJsonObject {
                    put("ticket_id", ticket.id)
                    put("quantity", line.int("quantity") ?: 0)
                    put("price", ticket.str("price"))
                }
            }
            val subTotal = items.sumOf { it.dbl("price") * (it.int("quantity") ?: 0) }
            // One order per cart: checking out again reprices the open order.
            val open = store.all("subscriptions").firstOrNull { it.long("cart_id") == cart.id && it.str("status") == "pending" }
            val fields = mapOf(
                "user_id" to JsonPrimitive(user.id),
                "cart_id" to JsonPrimitive(cart.id),
                "items" to JsonArray(items),
                "sub_total" to JsonPrimitive(subTotal),
                "note" to (body["note"] ?: JsonNull),
                "status" to JsonPrimitive("pending"),
                "payment_method" to JsonPrimitive(cart.str("payment_method") ?: "payment-card"),
                "date" to JsonPrimitive(now()),
            )
            val order = if (open != null) store.update("subscriptions", open.id!!, fields)!!
            else store.insert("subscriptions", JsonObject(fields + ("order_identifier" to JsonPrimitive("ORD-${System.nanoTime() % 100000}"))))
            call.respondData(checkoutJson(store, repriced(store, order)))
        }
        post("/api/cart/apply-promo-code") {
            val user = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val body = call.receiveJson()
            val order = ownOrder(store, user, body.str("subscription_id"))
                ?: return@post call.respondError("Order not found", HttpStatusCode.NotFound)
            val code = body.str("promo_code")?.trim().orEmpty()
            val promo = store.all("promo_codes").firstOrNull { it.str("code").equals(code, ignoreCase = true) }
                ?: return@post call.respondError("Invalid promo code", HttpStatusCode.UnprocessableEntity)
            if (order.str("status") != "pending") return@post call.respondError("The order is closed", HttpStatusCode.UnprocessableEntity)
            store.update("subscriptions", order.id!!, mapOf("promo_id" to JsonPrimitive(promo.id)))
            call.respondData(checkoutJson(store, repriced(store, store.get("subscriptions", order.id!!)!!)))
        }
        post("/api/cart/remove-promo-code") {
            val user = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val body = call.receiveJson()
            val order = ownOrder(store, user, body.str("subscription_id"))
                ?: return@post call.respondError("Order not found", HttpStatusCode.NotFound)
            store.update("subscriptions", order.id!!, mapOf("promo_id" to JsonNull))
            call.respondData(checkoutJson(store, repriced(store, store.get("subscriptions", order.id!!)!!)))
        }
        // Starts a payment of an order on the billing host (here: this server's stand-in page).
        post("/api/user-payment/pay") {
            val user = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val order = ownOrder(store, user, call.receiveJson().str("subscription_id"))
                ?: return@post call.respondError("Order not found", HttpStatusCode.NotFound)
            if (order.str("status") != "pending") return@post call.respondError("The order is not payable", HttpStatusCode.UnprocessableEntity)
            val url = "http://${call.request.host()}:${call.request.port()}/payment/${order.id}"
            call.respondData(buildJsonObject { put("paymentUrl", url) })
        }
        // The billing host's page. It never takes money: the order stays as it is.
        get("/payment/{id}") {
            val order = store.get("subscriptions", call.parameters["id"]?.toLongOrNull() ?: -1)
                ?: return@get call.respondText("<html><body><h1>Unknown payment</h1></body></html>", ContentType.Text.Html, HttpStatusCode.NotFound)
            val paid = order.str("status") == "paid"
            call.respondText(
                "<html><body><h1>Payment ${order.str("order_identifier")}</h1><p>${order.dbl("total").money()}</p>" +
                    "<p id=\"status\">${if (paid) "paid" else "unpaid"}</p></body></html>",
                ContentType.Text.Html,
            )
        }
        // A test's own call standing for a completed payment: the order is paid, the cart emptied.
        post("/payment/{id}/mark-paid") {
            val order = store.get("subscriptions", call.parameters["id"]?.toLongOrNull() ?: -1)
                ?: return@post call.respondError("Order not found", HttpStatusCode.NotFound)
            val paid = store.update("subscriptions", order.id!!, mapOf("status" to JsonPrimitive("paid"), "date" to JsonPrimitive(now())))!!
            order.long("cart_id")?.let { store.update("carts", it, mapOf("items" to JsonArray(emptyList()))) }
            call.respondData(checkoutJson(store, paid))
        }
        // The user's orders, newest first.
        get("/api/user/subscriptions") {
            val user = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val rows = ordersOf(store, user).map { order ->
                buildJsonObject {
                    put("order_id", order.id.toString())
                    put("number_of_items", order.items().sumOf { it.int("quantity") ?: 0 })
                    put("total_price", order.dbl("total").money())
                    put("discount", order.dbl("discount").takeIf { it > 0 }?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("payment_method", order.str("payment_method"))
                    put("date", order.str("date"))
                    put("status", order.str("status"))
                }
            }
            call.respondPage(rows)
        }
        // Every ticket the user bought: one purchase per paid order.
        get("/api/user/subscriptions/purchased-tickets") {
            val user = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val rows = ordersOf(store, user).filter { it.str("status") == "paid" }.map { order ->
                val tickets = order.items().mapNotNull { item ->
                    val ticket = store.get("tickets", item.long("ticket_id") ?: -1) ?: return@mapNotNull null
                    val quantity = item.int("quantity") ?: 0
                    buildJsonObject {
                        put("id", ticket.id.toString())
                        put("event_id", ticket.long("event_id").toString())
                        put("title", ticket.str("title"))
                        put("description", ticket.str("description").orEmpty())
                        put("price", ticket.dbl("price"))
                        put("quantity", quantity)
                        put("amount", (ticket.dbl("price") * quantity).money())
                        put("created_at", order.str("date"))
                        put("updated_at", order.str("date"))
                    }
                }
                buildJsonObject {
                    put("id", order.id.toString())
                    put("subTotal", order.dbl("sub_total").money())
                    put("discount", order.dbl("discount").money())
                    put("total", order.dbl("total").money())
                    put("totalTickets", tickets.sumOf { it.int("quantity") ?: 0 })
                    put("totalReserved", tickets.sumOf { it.int("quantity") ?: 0 }.toString())
                    put("totalRevenue", order.dbl("total").money())
                    put("userId", user.id.toString())
                    put("createdAt", order.str("date"))
                    put("updatedAt", order.str("date"))
                    put("tickets", JsonArray(tickets))
                }
            }
            call.respondPage(rows)
        }
        get("/api/user/subscriptions/{id}") {
            val user = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val order = ownOrder(store, user, call.parameters["id"])
                ?: return@get call.respondError("Order not found", HttpStatusCode.NotFound)
            call.respondData(orderDetailsJson(store, order))
        }
        // Cancels an unpaid order of the user.
        post("/api/user/subscriptions/{id}/cancel") {
            val user = call.user(store) ?: return@post call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val order = ownOrder(store, user, call.parameters["id"])
                ?: return@post call.respondError("Order not found", HttpStatusCode.NotFound)
            if (order.str("status") != "pending") return@post call.respondError("Only an unpaid order can be cancelled", HttpStatusCode.UnprocessableEntity)
            val cancelled = store.update("subscriptions", order.id!!, mapOf("status" to JsonPrimitive("cancelled")))!!
            call.respondData(orderDetailsJson(store, cancelled))
        }
        // A child's invoices, newest first; only the child's own parent may read them.
        get("/api/children/{childId}/invoices") {
            val user = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val child = store.get("children", call.parameters["childId"]?.toLongOrNull() ?: -1)
            if (child == null || child.long("parent_id") != user.id) return@get call.respondError("Child not found", HttpStatusCode.NotFound)
            val rows = store.all("invoices").filter { it.long("child_id") == child.id }
                .sortedByDescending { it.str("invoice_date") }
                .map { invoiceJson(it) }
            call.respondPage(rows)
        }
        get("/api/invoices/{id}") {
            val user = call.user(store) ?: return@get call.respondError("Unauthenticated", HttpStatusCode.Unauthorized)
            val invoice = store.get("invoices", call.parameters["id"]?.toLongOrNull() ?: -1)
            val child = invoice?.long("child_id")?.let { store.get("children", it) }
            if (invoice == null || child == null || child.long("parent_id") != user.id) return@get call.respondError("Invoice not found", HttpStatusCode.NotFound)
            call.respondData(JsonObject(invoiceJson(invoice) + mapOf(
                "invoiceComponents" to JsonArray(invoice.arr("components").map { it.jsonObject }.map { component ->
                    buildJsonObject {
                        put("id", component.long("id").toString())
                        put("value", component.str("value"))
                        put("component", buildJsonObject {
                            put("title", component.str("title"))
                            put("type", component.str("type"))
                        })
                    }
                }),
                "child" to buildJsonObject {
                    put("id", child.id.toString())
                    put("firstName", child.str("name").orEmpty())
                    put("lastName", child.str("last_name"))
                    put("gender", child.str("gender"))
                    put("birthDate", child.str("birth_date"))
                },
            )))
        }
    }

    // ---- cart ----

    private fun cartOf(store: Store, user: JsonObject): JsonObject =
        store.all("carts").firstOrNull { it.long("user_id") == user.id }
            ?: store.insert("carts", buildJsonObject {
                put("user_id", user.id)
                put("status", "pending")
                put("payment_method", "payment-card")
                put("items", JsonArray(emptyList()))
            })

    private fun nextLineId(store: Store): Long =
        (store.all("carts").flatMap { it.lines() }.mapNotNull { it.long("id") }.maxOrNull() ?: 900L) + 1

    /** The cart as CartEntity reads it; each line priced from its ticket. */
    private fun cartJson(store: Store, cart: JsonObject): JsonObject = buildJsonObject {
        put("id", cart.id.toString())
        put("status", cart.str("status") ?: "pending")
        put("paymentMethod", cart.str("payment_method") ?: "payment-card")
        put("promoCode", cart.str("promo_code"))
        put("note", cart.str("note"))
        put("items", buildJsonArray {
            cart.lines().forEach { line ->
                val ticket = store.get("tickets", line.long("item_id") ?: -1)
                val price = ticket?.dbl("price") ?: 0.0
                val quantity = line.int("quantity") ?: 0
                add(buildJsonObject {
                    put("id", line.long("id").toString())
                    put("cart_id", cart.id.toString())
                    put("item_id", line.long("item_id").toString())
                    put("cart_item_id", line.long("id").toString())
                    put("item_type", line.str("item_type") ?: "ticket")
                    put("ticket_id", line.long("item_id").toString())
                    put("title", ticket?.str("title").orEmpty())
                    put("price", price)
                    put("price_str", ticket?.str("price"))
                    put("amount", (price * quantity).money())
                    put("quantity", quantity)
                })
            }
        })
    }

    // ---- orders ----

    private fun ownOrder(store: Store, user: JsonObject, id: String?): JsonObject? =
        store.get("subscriptions", id?.toLongOrNull() ?: -1)?.takeIf { it.long("user_id") == user.id }

    private fun ordersOf(store: Store, user: JsonObject): List<JsonObject> =
        store.all("subscriptions").filter { it.long("user_id") == user.id }.sortedByDescending { it.id ?: 0 }

    /** Recomputes discount and total from the items and the applied promo code, and stores them. */
    private fun repriced(store: Store, order: JsonObject): JsonObject {
        val subTotal = order.items().sumOf { it.dbl("price") * (it.int("quantity") ?: 0) }
        val promo = order.long("promo_id")?.let { store.get("promo_codes", it) }
        val discount = if (promo == null) 0.0 else subTotal * (promo.dbl("percent") / 100.0)
        return store.update("subscriptions", order.id!!, mapOf(
            "sub_total" to JsonPrimitive(subTotal),
            "discount" to JsonPrimitive(discount),
            "total" to JsonPrimitive(subTotal - discount),
        ))!!
    }

    private fun deductions(store: Store, order: JsonObject): JsonArray = buildJsonArray {
        val promo = order.long("promo_id")?.let { store.get("promo_codes", it) } ?: return@buildJsonArray
        add(buildJsonObject {
            put("title", promo.str("code"))
            put("type", "promo_code")
            put("operator", "promo_code")
            put("amount", order.dbl("discount"))
            put("promo_code_id", promo.id.toString())
        })
    }

    /** The order as CheckoutCartEntity reads it. */
    private fun checkoutJson(store: Store, order: JsonObject): JsonObject {
        val promo = order.long("promo_id")?.let { store.get("promo_codes", it) }
        return buildJsonObject {
            put("id", order.id.toString())
            put("user_id", order.long("user_id").toString())
            put("cart_id", order.long("cart_id").toString())
            put("total", order.dbl("total"))
            put("discount", order.dbl("discount").takeIf { it > 0 }?.let { JsonPrimitive(it) } ?: JsonNull)
            put("sub_total", order.dbl("sub_total"))
            put("status", order.str("status"))
            put("payment_method", order.str("payment_method"))
            put("note", order.str("note"))
            put("addition", JsonArray(emptyList()))
            put("deduction", deductions(store, order))
            put("promo_code", promo?.str("code"))
            put("promo_id", promo?.id?.toString())
        }
    }

    /** The order as OrderDetailsResponse reads it. */
    private fun orderDetailsJson(store: Store, order: JsonObject): JsonObject = buildJsonObject {
        put("id", order.id.toString())
        put("updated_at", order.str("date"))
        put("total", order.dbl("total").money())
        put("sub_total", order.dbl("sub_total").money())
        put("status", order.str("status"))
        put("discount", order.dbl("discount").takeIf { it > 0 }?.let { JsonPrimitive(it) } ?: JsonNull)
        put("order_identifier", order.str("order_identifier"))
        put("payment_method", order.str("payment_method"))
        put("userNote", order.str("note"))
        put("addition", JsonArray(emptyList()))
        put("deduction", deductions(store, order))
        put("subscription_items", buildJsonArray {
            order.items().forEachIndexed { index, item ->
                val ticket = store.get("tickets", item.long("ticket_id") ?: -1)
                val event = ticket?.long("event_id")?.let { store.get("events", it) }
                add(buildJsonObject {
                    put("id", "${order.id}-${index + 1}")
                    put("quantity", item.int("quantity") ?: 0)
                    put("amount", item.str("price"))
                    put("item_type", "ticket")
                    put("ticket", buildJsonObject {
                        put("id", ticket?.id?.toString() ?: item.long("ticket_id").toString())
                        put("title", ticket?.str("title").orEmpty())
                        put("description", ticket?.str("description"))
                        put("price", ticket?.str("price"))
                        put("count", ticket?.long("count")?.toString())
                        if (event != null) put("event", buildJsonObject {
                            put("id", event.id.toString())
                            put("title", event.str("title"))
                        })
                    })
                })
            }
        })
    }

    // ---- invoices ----

    private fun invoiceJson(invoice: JsonObject): JsonObject = buildJsonObject {
        put("id", invoice.id.toString())
        put("total", invoice.dbl("total"))
        put("subTotal", invoice.dbl("sub_total"))
        put("code", invoice.str("code"))
        put("invoiceDate", invoice.str("invoice_date"))
        put("note", invoice.str("note"))
        put("status", invoice.str("status"))
    }

    // ---- helpers ----

    private fun now(): String = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString()
    private fun Double.money(): String = String.format(Locale.US, "%.2f", this)
    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
    private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toLongOrNull() }
    private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.let { it.intOrNull ?: it.contentOrNull?.toIntOrNull() }
    private fun JsonObject.dbl(key: String): Double = (this[key] as? JsonPrimitive)?.let { it.doubleOrNull ?: it.contentOrNull?.toDoubleOrNull() } ?: 0.0
    private fun JsonObject.arr(key: String): List<JsonElement> = (this[key] as? JsonArray).orEmpty()
    private fun JsonObject.lines(): List<JsonObject> = arr("items").map { it.jsonObject }
    private fun JsonObject.items(): List<JsonObject> = arr("items").map { it.jsonObject }

    /** A SoldeNorListResponse {total, current_page, data} of the request's page and size. */
    private suspend fun ApplicationCall.respondPage(rows: List<JsonElement>) {
        val p = request.queryParameters["page"]?.toIntOrNull() ?: 1
        val s = request.queryParameters["size"]?.toIntOrNull() ?: rows.size.coerceAtLeast(1)
        respondJson(buildJsonObject {
            put("total", rows.size)
            put("current_page", p)
            put("data", JsonArray(page(rows, p, s)))
        })
    }

    /** The signed-in user: by the "sessions" table sign-in fills, or a user's own "token" field. */
    private fun ApplicationCall.user(store: Store): JsonObject? {
        val token = request.headers["Authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" } ?: return null
        val userId = store.all("sessions").firstOrNull { it.str("token") == token }?.long("user_id")
        return if (userId != null) store.get("users", userId) else store.all("users").firstOrNull { it.str("token") == token }
    }
}
