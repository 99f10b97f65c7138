package home

import app.localization.AppStrings2
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppTest
import stubs.server.StubServer

/** A parent who signs in lands on the parent home; its tabs open their screens. */
@RunWith(RobolectricTestRunner::class)
class SignedInHomesTest : AppTest() {
    private val strings = AppStrings2.strings

    /** A signed-in parent lands on the parent home; each bottom tab opens its screen in the home's own navigation. */
    @Test(timeout = 120_000)
    fun aParentLandsOnTheParentHomeAndItsTabsOpen() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.reports)
        // The reports list's toolbar joins the tab's own two texts; the home's top bar goes.
        screen.awaitMain { screen.texts().count { it == strings.reports } == 3 && !screen.has("Sunny Garden Nursery") }
        screen.click(strings.photos)
        screen.awaitMain { screen.texts().count { it == strings.reports } == 2 }
        screen.click(strings.menu).await(strings.mainInfoSection).scrollTo(strings.logOut)
        screen.click(strings.home).await("Sunny Garden Nursery")
    }

    /** Back from the parent home leaves it: the home is on its own stack once, with no second copy under it. */
    @Test(timeout = 120_000)
    fun backFromTheParentHomeLeavesIt() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle()
        screen.activity.onBackPressedDispatcher.onBackPressed()
        // The home is the app's only screen after sign-in, so back finishes the app.
        screen.settle()
        assertTrue(screen.activity.isFinishing)
    }

    /** A parent with no nursery yet (parent 34) lands on the home: no nursery's classes to load is no failure, so no bare "Retry". */
    @Test(timeout = 120_000)
    fun aParentWithNoNurseryLandsOnTheHomeWithoutARetry() {
        val screen = app.startSignedIn("500000034", "secret34")
        // The banner shown (asked for after the home's classes) is counted on the server.
        screen.await(strings.menu).awaitMain { StubServer.store.get("ads", 51)?.get("views")?.toString() != "0" }
        check(!screen.settle().has(strings.retry)) { "on screen: ${screen.texts()}" }
    }

    /** A signed-in teacher lands on the teacher home (nursery header, its stats from api/home, tabs); the tabs open their screens. */
    @Test(timeout = 120_000)
    fun aTeacherLandsOnTheTeacherHomeAndItsTabsOpen() {
        val screen = app.startSignedIn("500000021", "secret21")
        // The header's stats from api/home: the teacher's two classes and their two children.
        screen.await("Sunny Garden Nursery").awaitMain { screen.texts().windowed(2).containsAll(listOf(listOf("2", strings.children), listOf("2", strings.classes))) }
        screen.settle().click(strings.photos)
        screen.await("Butterflies").click(strings.menu).await(strings.mainInfoSection).await(strings.myPosts)
    }

    /** The teacher's add item opens the add sheet (post, report, photos, attendance); attendance opens its screen. */
    @Test(timeout = 120_000)
    fun theTeachersAddSheetOpensTheAttendanceScreen() {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery").settle().click(strings.addTitle)
        screen.await(strings.addPost).await(strings.attendance).click(strings.attendance)
        screen.awaitMain { !screen.has(strings.addPost) && !screen.has(strings.home) }
    }

    /** The top bar's bell (with its badge) opens the notifications list; opening it reads the badge. */
    @Test(timeout = 120_000)
    fun theNotificationsListOpensFromTheTopBar() {
        val screen = app.startSignedIn("500000031", "secret31")
        // A push has bumped the notifications badge; opening the list reads it.
        val counts: CMCountViewModel = GlobalContext.get().get()
        counts.increaseCount(NotificationType.NOTICICATION.value)
        screen.await("Sunny Garden Nursery").await("1").settle().click(strings.notifications)
        screen.await("Welcome to Sunny Garden").await(strings.notifications)
        assertEquals(0, counts.screenCounts.value[NotificationType.NOTICICATION.value] ?: 0)
    }

    /** A signed-in parent's children load from the server (api children of parent 31) and the first, Lina, is selected and shown on the home. */
    @Test(timeout = 120_000)
    fun aParentsFirstChildIsSelectedOnTheHome() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").awaitMain { "Lina" in screen.texts() }
        val userData: UserDataStore = GlobalContext.get().get()
        screen.awaitMain { userData.currentStudent.value.id == "41" }
    }

    /** The feed header's child name opens that child's profile (api/children/41). */
    @Test(timeout = 120_000)
    fun theHeadersChildNameOpensTheChildsProfile() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").awaitMain { "Lina" in screen.texts() }
        screen.settle().click("Lina")
        // Lina's profile: her seeded birth date, her class and her parent.
        screen.await("2021-03-04").scrollTo("Butterflies").scrollTo("Omar Parent")
    }

    /** The teacher top bar's settings button opens the menu's settings over the home (no bottom bar). */
    @Test(timeout = 120_000)
    fun theTeachersSettingsButtonOpensTheSettings() {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery").settle().click(strings.settings)
        screen.await(strings.mainInfoSection).scrollTo(strings.logOut).awaitMain { !screen.has(strings.home) }
    }

}
