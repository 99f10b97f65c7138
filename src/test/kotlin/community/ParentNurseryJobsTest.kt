package community

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.AppScreen
import stubs.server.StubServer
import stubs.server.id
import start.AppTest

/** A signed-in parent's nursery from the start: its profile (Menu -> Nursery), a review, joining one by code, leaving it. */
@RunWith(RobolectricTestRunner::class)
class ParentNurseryJobsTest : AppTest() {
    private val strings = AppStrings2.strings

    private fun openOwnNurseryProfile(): AppScreen {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(strings.reports).settle().click(strings.menu).await(strings.mainInfoSection).scrollTo(strings.aboutNursery)
        screen.clickExactly(strings.aboutNursery)
        return screen.await("12 Olaya Street")
    }

    /** Menu -> Nursery opens the parent's nursery: its info tab from the server's profile, then its working hours. */
    @Test(timeout = 120_000)
    fun aParentOpensTheNurseryProfile() {
        val screen = openOwnNurseryProfile().await("A small nursery with a garden.")
        screen.click(strings.hours).await("Sunday").await("07:00")
    }

    /** Exit on the profile, confirmed, unlinks the parent from the nursery on the server. */
    @Test(timeout = 120_000)
    fun aParentLeavesTheNursery() {
        val screen = openOwnNurseryProfile()
        screen.click(strings.exit).await(strings.confirmExitNursery).clickExactly(strings.yes)
        screen.awaitMain { StubServer.store.get("users", 31)!!["school_id"] == JsonNull }
    }

    /** The nursery's name on the home opens the portals dialog; its join tab sends a nursery's code with a note. */
    @Test(timeout = 120_000)
    fun aParentJoinsANurseryByItsCode() {
        val sunny = StubServer.store.all("schools").first()
        val stars = StubServer.store.insert("schools", JsonObject(sunny - "id" + mapOf(
            "name" to JsonPrimitive("Little Stars Nursery"), "join_code" to JsonPrimitive("STARS2"))))
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(strings.reports).settle().click("Sunny Garden Nursery").click(strings.joinNow)
        screen.awaitMain { screen.nodes().count { SemanticsActions.SetText in it.config } == 2 }
        screen.type(0, "stars2").type(1, "for Adam").clickExactly(strings.joinNow).await(strings.success)
        val request = StubServer.store.all("join_requests").single()
        assertEquals(stars["id"], request["school_id"])
        assertEquals("31", request["user_id"]!!.jsonPrimitive.content)
        assertEquals("for Adam", request["note"]!!.jsonPrimitive.content)
    }

    /** A code no nursery has: the server's not-found answer is shown as it gives it. */
    @Test(timeout = 120_000)
    fun aWrongJoinCodeShowsTheServersAnswer() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(strings.reports).settle().click("Sunny Garden Nursery").click(strings.joinNow)
        screen.awaitMain { screen.nodes().count { SemanticsActions.SetText in it.config } == 2 }
        screen.type(0, "nope").clickExactly(strings.joinNow).await("Invalid join code")
    }

    /** The profile's reviews tab: the parent's own review opens in the rating dialog; its new stars and comment show in the tab at once, and the profile's rating and count are the reviews' (reopened). */
    @Test(timeout = 120_000)
    fun aParentUpdatesTheirReviewFromTheNurseryProfile() {
        StubServer.store.insert("reviews", JsonObject(mapOf("school_id" to JsonPrimitive(1), "user_id" to JsonPrimitive(31),
            "rating" to JsonPrimitive(1), "comment" to JsonPrimitive("Good"), "is_anonymous" to JsonPrimitive(0))))
        val screen = openOwnNurseryProfile().await("3.0").await("(2) ${strings.reviews}")
        screen.click(strings.reviews).click(strings.addReview).await(strings.reviewPrompt).await("Good").tapStar(3)
        screen.type(screen.nodes().count { SemanticsActions.SetText in it.config } - 1, "Kind teachers")
            .settle().scrollTo(strings.send).click(strings.send).await(strings.thanksFeedback).click(strings.done)
        screen.await("Kind teachers").await("Omar Parent  3.0")
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.await(strings.menu).tap(screen.node(strings.aboutNursery)).await("4.0").await("(2) ${strings.reviews}")
    }

    /** A parent with no review of the nursery gets the empty form; a tap on the fifth star sends five stars. */
    @Test(timeout = 120_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aParentWithNoReviewRatesTheNursery() {
        fun mine() = StubServer.store.all("reviews").filter { it["user_id"]!!.jsonPrimitive.content == "31" }
        mine().forEach { StubServer.store.delete("reviews", it.id!!) }
        val screen = openOwnNurseryProfile().click(strings.reviews).click(strings.addReview).await(strings.reviewPrompt).settle()
        screen.png("rating-no-review")
        assertFalse(screen.has(strings.thanksFeedback))
        screen.tapStar(5).png("rating-five-stars")
        screen.scrollTo(strings.send).click(strings.send).await(strings.thanksFeedback).click(strings.done)
        assertEquals("5", mine().single()["rating"]!!.jsonPrimitive.content)
        mine().forEach { StubServer.store.delete("reviews", it.id!!) }
    }

    /** The profile's apply button opens the application form; a complete form is sent to the nursery (POST) and stored. */
    @Test(timeout = 120_000)
    fun aParentAppliesToTheNurseryForAChild() {
        val screen = openOwnNurseryProfile()
        screen.clickExactly(strings.applyToNursery).await(strings.selectGrade)
        screen.awaitMain { screen.nodes().any { SemanticsActions.SetText in it.config } }
        screen.typeInto(strings.childName, "Nour")
        screen.scrollTo(strings.selectGrade).click(strings.selectGrade).click("KG1")
        screen.clickExactly(strings.male)
        screen.scrollTo(strings.selectDate).click(strings.selectDate).click("OK")
        screen.scrollTo(strings.selectCity).click(strings.selectCity).click("Riyadh")
        screen.scrollTo(strings.selectDistrict).click(strings.selectDistrict).click("Olaya")
        screen.typeInto(strings.address, "12 Olaya Street").typeInto(strings.contactNumber, "01012345678")
            .typeInto(strings.fatherName, "Omar").typeInto(strings.fatherJob, "Engineer")
            .typeInto(strings.motherName, "Huda").typeInto(strings.motherJob, "Doctor")
        screen.scrollTo(strings.submit).click(strings.submit).await(strings.applicationQuestion).click(strings.answerNo)
        // The question dialog's own submit button (the form's stays behind it).
        screen.tap(screen.nodes().last { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == strings.submit }
        })
        screen.awaitMain { StubServer.store.all("applications").any { it["childName"]?.jsonPrimitive?.content == "Nour" } }
        val sent = StubServer.store.all("applications").single { it["childName"]?.jsonPrimitive?.content == "Nour" }
        assertEquals(listOf("1", "male", "Riyadh"), listOf(sent["school_id"]!!.jsonPrimitive.content, sent["childGender"]!!.jsonPrimitive.content,
            StubServer.store.get("states", sent["cityID"]!!.jsonPrimitive.content.toLong())!!["name"]!!.jsonPrimitive.content))
        // The question's answer goes with the form.
        assertEquals("false", sent["outsideNursery"]?.jsonPrimitive?.content)
        screen.await(strings.applicationSent)
    }

    private fun AppScreen.node(text: String) = scrollTo(text).nodes().last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }

    /** Taps the centre of the rating dialog's [star]th star: its five 24 dp stars stand centred between the nursery's name and the prompt. */
    private fun AppScreen.tapStar(star: Int): AppScreen {
        val (name, prompt) = node("Sunny Garden Nursery").boundsInWindow to node(strings.reviewPrompt)
        val dp = activity.resources.displayMetrics.density
        return tap(prompt, Offset(name.center.x + (star - 3) * 24 * dp, (name.bottom + prompt.boundsInWindow.top) / 2))
    }

    /** Types [value] into the text field that follows the label [label] (the form's labels stand above its fields). */
    private fun AppScreen.typeInto(label: String, value: String): AppScreen {
        val all = scrollTo(label).nodes()
        val at = all.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        val field = all.drop(at.coerceAtLeast(0)).firstOrNull { at >= 0 && SemanticsActions.SetText in it.config }
            ?: throw AssertionError("no field labelled \"$label\"; on screen: ${texts()}")
        field.config[SemanticsActions.SetText].action?.invoke(androidx.compose.ui.text.AnnotatedString(value))
        return settle()
    }

    /** Clicks the clickable node whose own text is exactly [text] (the home's nursery name also holds "Nursery"). */
    private fun AppScreen.clickExactly(text: String): AppScreen {
        val node = scrollTo(text).nodes().lastOrNull { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: throw AssertionError("nothing clickable shows exactly \"$text\"; on screen: ${texts()}")
        return tap(node)
    }

}
