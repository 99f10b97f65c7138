package attendance

import app.localization.AppStrings2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppTest

/** A parent opens the nursery's events from the parent home's menu, then one event's details. */
@RunWith(RobolectricTestRunner::class)
class ParentEventsTest : AppTest() {
    private val strings = AppStrings2.strings

    @Test(timeout = 120_000)
    fun aParentOpensTheEventsFromTheMenuAndAnEventsDetails() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle()
        screen.click(strings.menu).click(strings.events)
        // The first card (class 11's picnic) with its city and date; the nursery-wide show follows below the fold.
        screen.await(strings.events).await("Spring Picnic").await("Riyadh").await("20 Dec 2026")
        // Its details (the EventDetailsRoute destination): the description the server holds.
        screen.click("Spring Picnic").await("A picnic in the park with games.")
    }
}
