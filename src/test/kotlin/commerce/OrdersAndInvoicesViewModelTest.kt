package commerce

import android.app.Application
import app.cart.CartItemParam
import app.cart.CheckoutCartParam
import com.soldenor.modules.cart.data.CartRemoteDataSource
import com.soldenor.modules.cart.data.CartRepoImp
import com.soldenor.modules.orders.list.data.OrderDS
import com.soldenor.modules.orders.list.data.OrderRepositoryImpl
import com.soldenor.modules.orders.list.data.model.OrderStatus
import com.soldenor.modules.orders.list.presentation.OrdersViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersAndInvoicesViewModelTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theOrderListAndOneOrdersDetails() {
        val orderId = runBlocking {
            backend.signInParent()
            val cart = CartRepoImp(CartRemoteDataSource(backend.client), backend.userData)
            cart.updateCartItem(CartItemParam(itemID = "62", quantity = 2))
            val id = cart.checkout(CheckoutCartParam(cartID = cart.getCart().id)).id
            cart.applyPromoCode(id, "WELCOME10")
            id
        }
        val vm = OrdersViewModel(OrderRepositoryImpl(OrderDS(backend.client)))
        vm.getOrders(forceRefresh = true)
        awaitMain { vm.orders.data.isNotEmpty() }
        assertEquals(listOf(orderId to OrderStatus.PENDING), vm.orders.data.map { it.id to it.status })

        vm.loadOrderDetails(orderId)
        awaitMain { vm.orderDetails.data.id == orderId }
        assertEquals("27.00", vm.orderDetails.data.totalAmount)
        assertEquals("30.00", vm.orderDetails.data.subTotalAmount)
        assertEquals(1, vm.orderDetails.data.items.size)
    }
}
