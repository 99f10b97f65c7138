/*
 * Runs the cart from items to payment through CartRepoImp against the in-process backend, signed
 * in as a parent. One order is followed in sequence: the cart is built and trimmed, then checked
 * out into a pending order. A promo code is applied and removed, and the payment link is opened.
 * The cart empties only after the test posts mark-paid to the payment URL, which stands for the
 * billing host taking the money.
 */
package commerce

import android.app.Application
import app.cart.CartItemParam
import app.cart.CheckoutCartParam
import app.cart.PayCartParam
import app.cart.RemovePromoCodeRequestParam
import com.soldenor.modules.cart.data.CartRemoteDataSource
import com.soldenor.modules.cart.data.CartRepoImp
import converters.toUIModel
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartCheckoutPaymentTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun cartCheckoutPromoAndPaymentStayUnpaidUntilTheBillingHostSaysPaid() = runBlocking {
        backend.signInParent()
        val repo = CartRepoImp(CartRemoteDataSource(backend.client), backend.userData)

        // Two picnic tickets (25.00 each) and one puppet show seat (15.00); the seat is then removed.
        repo.updateCartItem(CartItemParam(itemID = "61", quantity = 2))
        repo.updateCartItem(CartItemParam(itemID = "62", quantity = 1))
        // Removal takes the cart line id, not the item id, so the line is read back from the
        // server's cart.
        val seat = repo.getCart().items.first { it.itemID == "62" }
        repo.removeCartItem(seat.cartItemID!!)
        val cart = repo.getCart()
        assertEquals(listOf("61" to 2), cart.items.map { it.itemID to it.quantity })
        // 2 × 25.00 gives 50.00; cartFlow holds the cart that the last getCart loaded.
        assertEquals("50.00", repo.cartFlow.value.toUIModel().total)

        val order = repo.checkout(CheckoutCartParam(cartID = cart.id, note = "for Lina"))
        assertEquals(50.0, order.total, 0.001)
        // Checkout turns the cart into an order with the same total, 50.0, left pending.
        assertEquals("pending", order.status)

        // A wrong code is refused; WELCOME10 takes 10 % off; removing it restores the total.
        try {
            // Any exception counts as a refusal; reaching fail means the code was accepted.
            repo.applyPromoCode(order.id, "NOPE")
            fail("an unknown promo code must be refused")
        } catch (expected: Exception) {
        }
        // The lower-case code is accepted and stored as WELCOME10, and 10 % off 50.0 leaves 45.0.
        val promoted = repo.applyPromoCode(order.id, "welcome10")
        assertEquals(45.0, promoted.total, 0.001)
        assertEquals("WELCOME10", promoted.promoCode)
        // Removal needs the promo code id that the applied order returned.
        val plain = repo.removePromoCode(RemovePromoCodeRequestParam(order.id, promoted.promoCodeID!!))
        assertEquals(50.0, plain.total, 0.001)

        // The billing host's page answers unpaid, and the order and cart stay as they are.
        val payment = repo.payCart(PayCartParam(order.id))
        // The payment URL ends in the order id under /payment.
        assertTrue(payment.paymentUrl.endsWith("/payment/${order.id}"))
        assertTrue(backend.client.get(payment.paymentUrl).bodyAsText().contains("unpaid"))
        // Before payment, the cart still holds its one line.
        assertEquals(1, repo.getCart().items.size)

        // Only a test's own call marks it paid: then the cart is empty.
        backend.client.post("${payment.paymentUrl}/mark-paid")
        // After mark-paid, the same getCart returns no items.
        assertTrue(repo.getCart().items.isEmpty())
    }
}
