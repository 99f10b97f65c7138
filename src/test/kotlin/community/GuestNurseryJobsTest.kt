package community

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import theme.LocalizedStrings
import start.AppTest

/** The nursery jobs a guest reaches from the program's start: the guest home's Discover tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestNurseryJobsTest : AppTest() {
    /** Discover lists the nurseries; the search field asks the server by name. */
    @Test(timeout = 120_000)
    fun aGuestSearchesTheNurseriesByName() {
        val sunny = StubServer.store.all("schools").first()
        StubServer.store.insert("schools", JsonObject(sunny - "id" + ("name" to JsonPrimitive("Little Stars Nursery"))))
        val screen = app.start().await(LocalizedStrings.strings.menu).click(LocalizedStrings.strings.parent)
        screen.await("Sunny Garden Nursery").await("Little Stars Nursery")

        screen.type(0, "stars").await("Little Stars Nursery")
        screen.awaitMain { !screen.has("Sunny Garden Nursery") }
    }

    /** The filter dialog's amenity tag goes into the search request; the server answers the nurseries that have it. */
    @Test(timeout = 120_000)
    fun aGuestFiltersTheNurseriesByAmenity() {
        val sunny = StubServer.store.all("schools").first()
        val stars = StubServer.store.insert("schools", JsonObject(sunny - "id" + ("name" to JsonPrimitive("Little Stars Nursery"))))
        // Sunny Garden's profile has the Garden and Bus tags (seed); Little Stars' has the Swimming pool (tag 2).
        val profile = StubServer.store.all("school_profiles").first()
        StubServer.store.insert("school_profiles", JsonObject(profile + ("id" to stars["id"]!!) + ("tags" to JsonArray(listOf(JsonPrimitive(2))))))
        val strings = LocalizedStrings.strings
        val screen = app.start().await(strings.menu).click(strings.parent)
        screen.await("Sunny Garden Nursery").await("Little Stars Nursery")

        screen.click(strings.filter).scrollTo("Swimming pool").click("Swimming pool").click(strings.apply)
        screen.awaitMain { !screen.has("Sunny Garden Nursery") && screen.has("Little Stars Nursery") }
    }

    /** A Discover result opens the nursery's profile: its info from the server, then its packages. */
    @Test(timeout = 120_000)
    fun aGuestOpensANurseryProfileFromDiscover() {
        val screen = app.start().await(LocalizedStrings.strings.menu).click(LocalizedStrings.strings.parent)
        screen.click("Sunny Garden Nursery").await("12 Olaya Street").scrollTo("A small nursery with a garden.")
        screen.click(LocalizedStrings.strings.courses).await("Full day")
    }

    /** The profile's map button opens the nursery's place in the device's maps app (a VIEW of its geo address). */
    @Test(timeout = 120_000)
    fun aGuestOpensANurserysPlaceInTheMapsApp() {
        val screen = app.start().await(LocalizedStrings.strings.menu).click(LocalizedStrings.strings.parent)
        screen.click("Sunny Garden Nursery").await("12 Olaya Street").click(LocalizedStrings.strings.mapButtonText)
        var started: Intent? = null
        screen.awaitMain { started = shadowOf(screen.activity).nextStartedActivity; started?.action == Intent.ACTION_VIEW }
        assertEquals("geo:24.69,46.68?q=24.69,46.68", started!!.dataString)
    }

    /** The filter dialog's city and district go into the search request; the server answers the nurseries there. */
    @Test(timeout = 120_000)
    fun aGuestFiltersTheNurseriesByCityAndDistrict() {
        val sunny = StubServer.store.all("schools").first()
        val stars = StubServer.store.insert("schools", JsonObject(sunny - "id" + ("name" to JsonPrimitive("Little Stars Nursery"))))
        // Sunny Garden is in Riyadh, Olaya (seed); Little Stars in Jeddah, Al Rawdah.
        val profile = StubServer.store.all("school_profiles").first()
        StubServer.store.insert("school_profiles", JsonObject(profile + ("id" to stars["id"]!!) +
            ("state" to JsonObject(mapOf("id" to JsonPrimitive(6), "name" to JsonPrimitive("Jeddah")))) +
            ("district" to JsonObject(mapOf("id" to JsonPrimitive(61), "name" to JsonPrimitive("Al Rawdah"))))))
        val strings = LocalizedStrings.strings
        val screen = app.start().await(strings.menu).click(strings.parent)
        screen.await("Sunny Garden Nursery").await("Little Stars Nursery")

        screen.click(strings.filter).click(strings.city).click("Jeddah")
        screen.click(strings.district).click("Al Rawdah").click(strings.apply)
        screen.awaitMain { !screen.has("Sunny Garden Nursery") && screen.has("Little Stars Nursery") }
    }

    /** A course on a nursery's info tab opens its details (the server's profile holds it). */
    @Test(timeout = 120_000)
    fun aGuestOpensACourseOfANursery() {
        StubServer.store.update("school_profiles", 1, mapOf("courses" to JsonArray(listOf(JsonObject(mapOf(
            "id" to JsonPrimitive("7"), "name" to JsonPrimitive("Little painters"), "nurseryID" to JsonPrimitive("1"),
            "price" to JsonPrimitive("300"), "date" to JsonPrimitive("2027-01-10")))))))
        val screen = app.start().await(LocalizedStrings.strings.menu).click(LocalizedStrings.strings.parent)
        screen.click("Sunny Garden Nursery").await("12 Olaya Street").scrollTo("Little painters").click("Little painters")
        screen.await("2027-01-10").await("300")
    }

    /** Discover shows a page of 20; scrolling to its last row asks the server for the next page. */
    @Test(timeout = 120_000)
    fun aGuestScrollsDiscoverOntoTheNextPage() {
        val sunny = StubServer.store.all("schools").first()
        // Enough nurseries before the last one that it comes only with the second page.
        repeat((20 - StubServer.store.all("schools").size).coerceAtLeast(0)) {
            StubServer.store.insert("schools", JsonObject(sunny - "id" + ("name" to JsonPrimitive("Garden ${it + 1}"))))
        }
        StubServer.store.insert("schools", JsonObject(sunny - "id" + ("name" to JsonPrimitive("Last Page Nursery"))))
        val screen = app.start().await(LocalizedStrings.strings.menu).click(LocalizedStrings.strings.parent)
        screen.await("Sunny Garden Nursery")
        // Scrolls the list down a little at a time, as a finger does, until the second page's nursery shows.
        val list = { screen.nodes().first { SemanticsActions.ScrollBy in it.config && SemanticsProperties.CollectionInfo in it.config } }
        screen.awaitMain {
            list().config[SemanticsActions.ScrollBy].action?.invoke(0f, 150f)
            screen.has("Last Page Nursery")
        }
    }

    /** A nursery's rating reads on Discover's list, and the cities read on the filter's city sheet. */
    @Test(timeout = 120_000)
    fun aGuestReadsANurserysRatingAndTheFiltersCities() {
        val strings = LocalizedStrings.strings
        val screen = app.start().await(strings.menu).click(strings.parent)
        val rating = screen.await("Sunny Garden Nursery").shown("5.0").second
        val city = screen.click(strings.filter).click(strings.city).shown("Riyadh").second
        assertTrue("$rating $city", rating >= 4.5 && city >= 4.5)
    }
}
