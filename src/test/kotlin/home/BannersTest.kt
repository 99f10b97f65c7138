package home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.Assert.assertNotNull
import coil3.SingletonImageLoader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.Shadows.shadowOf
import start.AppScreen
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import stubs.server.StubServer
import start.AppTest

/** The parent home's feed shows the ad banners (GET api/ads); its view and a tap are counted on the server (PATCH api/ads/view). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BannersTest : AppTest() {
    private fun SemanticsNode.clickables(): List<SemanticsNode> =
        listOf(this).filter { SemanticsActions.OnClick in it.config } + children.flatMap { it.clickables() }

    @Test(timeout = 120_000)
    fun aParentSeesTheBannersInTheFeedAndTheViewAndATapAreCounted() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery")
        // The banner row is the horizontal pager (it pages; the stories row above only scrolls).
        var pager: SemanticsNode? = null
        screen.awaitMain {
            pager = screen.nodes().firstOrNull { SemanticsActions.PageRight in it.config && it.clickables().isNotEmpty() }
            pager != null
        }
        assertNotNull(pager)
        // The banner shown is counted as viewed on the server.
        screen.awaitMain { (StubServer.store.get("ads", 51)?.get("views")?.jsonPrimitive?.int ?: 0) >= 1 }
        // Its picture, on the stub server's own host, is fetched and decoded (held in the image loader's memory cache).
        val loader = SingletonImageLoader.get(screen.activity)
        screen.awaitMain { loader.memoryCache!!.keys.any { it.key == StubServer.url("seed/ads/summer.png") } }
        screen.tap(pager!!.clickables().first())
        // The tap on the first banner (order 1: id 51, no link or screen) is counted: PATCH api/ads/view
        // reaches the server, which adds it to the ad's clicks, and the stored statistics are cleared.
        screen.awaitMain { (StubServer.store.get("ads", 51)?.get("clicks")?.jsonPrimitive?.int ?: 0) >= 1 }
        val userData: UserDataStore = GlobalContext.get().get()
        screen.awaitMain { runBlocking { userData.getBannersStatistics() }.isEmpty() }
    }

    private fun AppScreen.bannerPager(): SemanticsNode {
        var pager: SemanticsNode? = null
        awaitMain {
            pager = nodes().firstOrNull { SemanticsActions.PageRight in it.config && it.clickables().size > 1 }
            pager != null
        }
        return pager!!
    }

    /** A tap opens the banner's screen (id 51 set to "basic": the notifications) or its link (id 52) in the web screen. */
    @Test(timeout = 120_000)
    fun aBannerTapOpensItsScreenOrItsLink() {
        val seeded = StubServer.store.get("ads", 51)!!
        StubServer.store.update("ads", 51, mapOf("screen" to JsonPrimitive("basic")))
        try {
            val screen = app.startSignedIn("500000031", "secret31")
            screen.await("Sunny Garden Nursery")
            screen.tap(screen.bannerPager().clickables()[0])
            screen.await("Welcome to Sunny Garden")
            screen.activity.onBackPressedDispatcher.onBackPressed()
            screen.await("Sunny Garden Nursery")
            // The second banner is the pager's next page: a swipe brings it in, then the finger taps it.
            screen.bannerPager().config[SemanticsActions.PageRight].action?.invoke()
            screen.tap(screen.bannerPager().clickables()[1], settles = false)
            val link = "https://nurseryportal.example/nurseries/1"
            screen.awaitMain { webViews(screen.activity.window.decorView).any { shadowOf(it).lastLoadedUrl == link } }
        } finally {
            StubServer.store.update("ads", 51, mapOf("screen" to seeded["screen"]!!))
        }
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
