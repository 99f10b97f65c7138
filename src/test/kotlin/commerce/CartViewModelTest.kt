/*
 * Drives CartViewModel on the main looper against the in-process backend, with the UserCart
 * feature switched on before each view model is built. The tests call no load, so the view model
 * loads the cart by itself once built. The tests then walk through checkout, promo code, payment
 * link and status checks. They also cover a refused checkout and a cart load that fails.
 */
package commerce

import android.app.Application
import android.os.Looper
import app.cart.CartItemParam
import com.soldenor.modules.cart.data.CartRemoteDataSource
import com.soldenor.modules.cart.data.CartRepoImp
import com.soldenor.modules.cart.presentation.CartViewModel
import io.ktor.client.request.post
import keyevent.CommunityMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Backend
import stubs.server.StubServer
import start.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartViewModelTest {
    private val backend = Backend()

    @After
    fun tearDown() {
        // The feature flag is global, so it is switched off again before the next test.
        CommunityMapper.setFeature("UserCart", false)
        backend.close()
    }

    @Test
    fun checkoutAndPayStayUnpaidUntilTheBillingHostTakesThePayment() {
        // The cart is seeded before the view model exists, so its first load already sees the two
        // tickets.
        runBlocking {
            backend.signInParent()
            CartRepoImp(CartRemoteDataSource(backend.client), backend.userData).updateCartItem(CartItemParam(itemID = "61", quantity = 2))
        }
        CommunityMapper.setFeature("UserCart", true)
        val vm = CartViewModel(CartRepoImp(CartRemoteDataSource(backend.client), backend.userData))

        awaitMain { vm.cartSummary.data.items.isNotEmpty() }
        assertEquals("50.00", vm.cartSummary.data.total)

        vm.checkoutCart(vm.cartSummary.data)
        // The order id alone is not enough; isProcessing must also have finished.
        awaitMain { vm.cartState.data.id.isNotEmpty() && !vm.isProcessing.data }
        assertEquals(50.0, vm.cartState.data.total, 0.001)

        vm.applyPromoCode("WELCOME10")
        // promoState turns true once the code is applied, and the cart state then holds the
        // discounted order.
        awaitMain { vm.promoState.data }
        assertEquals(45.0, vm.cartState.data.total, 0.001)

        vm.pay()
        awaitMain { vm.paymentState.data.paymentUrl.isNotEmpty() }
        val url = vm.paymentState.data.paymentUrl

        // The billing host hasn't taken the money: the status check keeps saying unpaid.
        vm.checkPaymentStatus()
        awaitMain { !vm.isProcessing.data }
        // Waits briefly, then drains the main looper so any delayed status work runs before the
        // test asserts that the order stayed unpaid.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vm.paymentStatus.data)

        // Stands for the billing host taking the payment.
        runBlocking { backend.client.post("$url/mark-paid") }
        vm.checkPaymentStatus()
        awaitMain { vm.paymentStatus.data }
        // The page finishing refreshes the cart: it is empty now.
        vm.onPaymentStatusChange(true)
        vm.processAfterPayment()
        awaitMain { vm.cartSummary.data.items.isEmpty() }
        assertTrue(vm.paymentStatus.data)
    }

    @Test
    fun aCheckoutTheServerRefusesShowsItsMessage() {
        // A second repository on the same backend acts as the other device.
        val repo = CartRepoImp(CartRemoteDataSource(backend.client), backend.userData)
        runBlocking {
            backend.signInParent()
            repo.updateCartItem(CartItemParam(itemID = "61", quantity = 2))
        }
        CommunityMapper.setFeature("UserCart", true)
        val vm = CartViewModel(CartRepoImp(CartRemoteDataSource(backend.client), backend.userData))
        awaitMain { vm.cartSummary.data.items.isNotEmpty() }

        // The cart was emptied on another device before this one checks it out.
        runBlocking { repo.updateCartItem(CartItemParam(itemID = "61", quantity = 0)) }
        vm.checkoutCart(vm.cartSummary.data)
        awaitMain { vm.cartState.uiModel.value.error != null }
        // The server's refusal message reaches the UI error unchanged.
        assertEquals("The cart is empty", vm.cartState.uiModel.value.error?.message)
    }

    @Test
    fun aCartThatFailsToLoadShowsTheErrorForItsRetry() {
        runBlocking { backend.signInParent() }
        // The server can't be reached.
        StubServer.stop()
        CommunityMapper.setFeature("UserCart", true)
        val vm = CartViewModel(CartRepoImp(CartRemoteDataSource(backend.client), backend.userData))
        // With the server stopped, the first load ends in an error and the cart data stays empty.
        awaitMain { vm.cartSummary.uiModel.value.error != null }
        assertTrue(vm.cartSummary.data.items.isEmpty())
    }
}
