/*
 * Covers order history and tickets through OrderRepositoryImpl against the in-process backend. One
 * test creates a real paid order through the cart. The others seed 25 subscription rows directly
 * and page through them twenty at a time. The repository keeps hasNextOrdersPage and
 * hasNextTicketsPage flags that each page load updates, so calls go in order: a refresh first,
 * then the next page.
 */
package commerce

import android.app.Application
import app.cart.CartItemParam
import app.cart.CheckoutCartParam
import com.soldenor.modules.cart.data.CartRemoteDataSource
import com.soldenor.modules.cart.data.CartRepoImp
import com.soldenor.modules.orders.list.data.OrderDS
import com.soldenor.modules.orders.list.data.OrderRepositoryImpl
import com.soldenor.modules.orders.list.data.model.OrderStatus
import app.orders.domain.OrderDetailItem
import io.ktor.client.request.post
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersAndTicketsTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPaidOrderIsListedWithItsDetailsAndTickets() = runBlocking {
        backend.signInParent()
        val cart = CartRepoImp(CartRemoteDataSource(backend.client), backend.userData)
        // Three picnic tickets at 25.00 each, checked out and marked paid, give a 75.00 order.
        cart.updateCartItem(CartItemParam(itemID = "61", quantity = 3))
        val order = cart.checkout(CheckoutCartParam(cartID = cart.getCart().id))
        backend.client.post("/payment/${order.id}/mark-paid")

        val repo = OrderRepositoryImpl(OrderDS(backend.client))
        val orders = repo.getOrders(isRefresh = true)
        // The only order is the one just paid, and its status maps to PAID.
        assertEquals(listOf(order.id to OrderStatus.PAID), orders.map { it.id to it.status })
        assertEquals("75.00", orders.single().price)
        // One order fills less than a page, so no further page is reported.
        assertFalse(repo.hasNextOrdersPage.value)

        val details = repo.getOrderDetails(order.id)
        // The detail line is cast to OrderDetailItem to read its product and event.
        val line = details.items.single() as OrderDetailItem
        assertEquals(3, line.quantity)
        assertEquals("Picnic ticket", line.product.title)
        assertEquals("Spring Picnic", line.product.event?.title)
        assertEquals("75.00", details.totalPrice)

        val tickets = repo.getUserTickets(isRefresh = true)
        assertEquals(75.0, tickets.single().total, 0.001)
        // Each ticket item names the event id and the quantity bought.
        assertEquals(listOf("51" to 3), tickets.single().items.map { it.eventId to it.quantity })
    }

    @Test
    fun ordersComeTwentyAPageAndAnUnknownStatusReadsAsConfirmed() = runBlocking {
        backend.signInParent()
        // Only ORD-0 has the status on_hold; the other 24 are pending.
        seedOrders { n -> if (n == 0) "on_hold" else "pending" }
        val repo = OrderRepositoryImpl(OrderDS(backend.client))
        val first = repo.getOrders(isRefresh = true)
        // With 25 rows, a full first page of 20 leaves a next page, and the second call returns
        // the remaining 5.
        assertEquals(20, first.size)
        assertTrue(repo.hasNextOrdersPage.value)
        val second = repo.getOrders(isRefresh = false)
        assertEquals(5, second.size)
        assertFalse(repo.hasNextOrdersPage.value)
        // Newest first: the first one inserted, with a status the app doesn't know, comes last.
        assertEquals(OrderStatus.CONFIRMED, second.last().status)
        // The newest order is one of the pending ones.
        assertEquals(OrderStatus.PENDING, first.first().status)
    }

    @Test
    fun ticketsComeTwentyAPageEachPageOnce() = runBlocking {
        backend.signInParent()
        // All 25 orders are paid, so each one yields a ticket.
        seedOrders { "paid" }
        val repo = OrderRepositoryImpl(OrderDS(backend.client))
        val first = repo.getUserTickets(isRefresh = true)
        assertEquals(20, first.size)
        assertTrue(repo.hasNextTicketsPage.value)
        val second = repo.getUserTickets(isRefresh = false)
        assertEquals(5, second.size)
        assertFalse(repo.hasNextTicketsPage.value)
        // 20 + 5 distinct ids show that no ticket repeats across the two pages.
        assertEquals(25, (first + second).map { it.id }.distinct().size)
    }

    /** 25 orders of parent 31, ORD-0 to ORD-24, each with the status [status] gives its number. */
    private fun seedOrders(status: (Int) -> String) = repeat(25) { n ->
        backend.store.insert("subscriptions", JsonObject(mapOf(
            "user_id" to JsonPrimitive(31), "cart_id" to JsonPrimitive(1), "status" to JsonPrimitive(status(n)),
            "payment_method" to JsonPrimitive("payment-card"), "date" to JsonPrimitive("2026-12-0${n % 9 + 1}T10:00:00Z"),
            "sub_total" to JsonPrimitive(10.0), "total" to JsonPrimitive(10.0), "order_identifier" to JsonPrimitive("ORD-$n"),
        )))
    }
}
