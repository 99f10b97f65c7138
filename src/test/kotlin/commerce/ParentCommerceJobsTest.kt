package commerce

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.localization.AppStrings2
import keyevent.CommunityMapper
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.soldenor.modules.invoices.presentation.InvoiceStatus
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import start.AppScreen
import stubs.server.StubServer
import start.AppTest

/** The commerce jobs a signed-in parent reaches from the program's start: the parent home's cart, its checkout and payment, then My Orders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParentCommerceJobsTest : AppTest() {
    private val strings = AppStrings2.strings

    @After
    fun flagsOff() = listOf("UserCart", "UserCartFloating", "UserPay").forEach { CommunityMapper.setFeature(it, false) }

    /** Parent 31's cart on the server: two picnic tickets (25.00 each), and no orders yet. */
    private fun cartWithTwoPicnicTickets() {
        listOf("carts", "subscriptions").forEach { table -> StubServer.store.all(table).forEach { StubServer.store.delete(table, it["id"]!!.jsonPrimitive.long) } }
        StubServer.store.insert("carts", buildJsonObject {
            put("user_id", 31); put("status", "pending"); put("payment_method", "payment-card")
            put("items", buildJsonArray { add(buildJsonObject { put("id", 901); put("item_id", 61); put("item_type", "ticket"); put("quantity", 2) }) })
        })
        // The cart is behind its remote-config switches (off by default).
        CommunityMapper.setFeature("UserCart", true)
        CommunityMapper.setFeature("UserCartFloating", true)
    }

    private fun quantityOnServer(): Int =
        StubServer.store.all("carts").single()["items"]!!.jsonArray.single().jsonObject["quantity"]!!.jsonPrimitive.int

    /** The cart button opens the cart; plus sends the new quantity to the server and the total follows. */
    @Test(timeout = 120_000)
    fun aParentChangesTheQuantityInTheCart() {
        cartWithTwoPicnicTickets()
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.cart).await("Picnic ticket").await("50.00")
        screen.click("+").await("75.00")
        assertEquals(3, quantityOnServer())
    }

    /** Checkout turns the cart into an order on the server and opens the checkout with its promo code entry. */
    @Test(timeout = 120_000)
    fun aParentChecksTheCartOutAndAppliesAPromoCode() {
        cartWithTwoPicnicTickets()
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.cart).await("50.00").click(strings.checkout)
        screen.click(strings.addPromoCode).awaitMain { screen.nodes().any { SemanticsActions.SetText in it.config } }
        screen.type(0, "WELCOME10").click(strings.apply).await("45.0")
        val order = StubServer.store.all("subscriptions").single()
        assertEquals("pending", order["status"]!!.jsonPrimitive.content)
    }

    /**
     * Paying opens the billing host's page for the order in the web view. The host answers unpaid
     * until the test's own call marks the order paid; when the page then sends the user on, the app
     * goes back to the checkout, whose result dialog finds the payment taken, closes the cart and
     * opens the user's orders.
     */
    @Test(timeout = 120_000)
    fun aParentPaysTheOrderOnThePaymentPage() {
        val screen = payForTheCart()
        screen.awaitMain { screen.has(strings.myOrders) && !screen.has(strings.checkout) && !screen.has(strings.processingPaymentMessage) }
        assertEquals("paid", StubServer.store.all("subscriptions").single()["status"]!!.jsonPrimitive.content)
    }

    /** My Orders (where the paid checkout lands) lists the order from the checkout; its details show its tickets. */
    @Test(timeout = 120_000)
    fun aParentOpensTheOrderFromACheckoutInMyOrders() {
        val screen = payForTheCart()
        val id = StubServer.store.all("subscriptions").single()["id"]!!.jsonPrimitive.long
        screen.await(strings.orderPrefix + id).await("50.00").await("paid").click(strings.viewDetails)
        screen.await("Picnic ticket").await("25.00")
    }

    /** Checks the two-ticket cart out and pays it on the billing host's page, up to the page sending the user on. */
    private fun payForTheCart(): AppScreen {
        cartWithTwoPicnicTickets()
        CommunityMapper.setFeature("UserPay", true)
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.cart).await("50.00").click(strings.checkout)
        screen.click(strings.pay + " ")
        var page: WebView? = null
        screen.awaitMain { page = screen.activity.window.decorView.webView(); page != null }
        val url = shadowOf(page).lastLoadedUrl
        val order = StubServer.store.all("subscriptions").single()
        assertEquals("/payment/${order["id"]!!.jsonPrimitive.long}", URL(url).path)
        assertEquals(true, URL(url).readText().contains("unpaid"))
        // The billing host takes the payment, then its page sends the user on.
        (URL("$url/mark-paid").openConnection() as HttpURLConnection).run { requestMethod = "POST"; responseCode; disconnect() }
        page!!.webViewClient.shouldOverrideUrlLoading(page!!, mainFrameRequest("$url/done"))
        return screen
    }

    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    private fun mainFrameRequest(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Menu -> Invoices lists the selected child's invoices, each status in its own colours; one opens with its
     * lines; back returns to the menu with the home's bottom bar.
     */
    @Test(timeout = 120_000)
    fun aParentOpensTheChildsInvoices() {
        val screen = app.startSignedIn("500000031", "secret31")
        // The home loads the parent's children and selects the first, Lina (the invoices are hers).
        screen.await("Sunny Garden Nursery").await("Lina").settle().click(strings.menu).click(strings.invoices)
        // Pending and paid each on their own colour, their labels readable on it, in the list and on the invoice.
        val pending = screen.await("INV-0082").shown(InvoiceStatus.PENDING.status)
        val paid = screen.shown(InvoiceStatus.PAID.status)
        check(pending.first != paid.first && pending.second > 3 && paid.second > 3) { "pending: $pending, paid: $paid" }
        screen.click("INV-0081").await("Tuition")
        assertEquals(pending, screen.shown(InvoiceStatus.PENDING.status))
        // The sheet's close icon (at its title's end) closes it to the list; the toolbar's back arrow (top-left) then leads out.
        fun icons() = screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }
        screen.tap(icons().maxBy { it.boundsInRoot.right })
        screen.awaitMain { !screen.has("Tuition") }
        screen.tap(icons().minBy { it.boundsInRoot.top + it.boundsInRoot.left })
        screen.await(strings.photos).await(strings.mainInfoSection)
    }

}
