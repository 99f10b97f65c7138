package account

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.LayoutDirection
import app.locale.LocaleDefaults
import app.localization.AppStrings
import app.localization.AppStrings2
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import start.AppHost
import start.awaitMain
import stubs.server.StubServer
import start.AppTest
import theme.LocalizedStrings

/** The signed-in parent's account jobs from the parent home's Menu tab. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest : AppTest() {
    private val strings = AppStrings2.strings

    @After
    fun english() {
        // The text table and locale are process-wide; the next start is a fresh English one.
        LocalizedStrings.strings = AppStrings2.strings
        LocaleDefaults.language = "en"
    }

    @Test(timeout = 120_000)
    fun aParentSignsOutFromTheMenu() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.menu).scrollTo(strings.signOut).settle()
        val userData = GlobalContext.get().get<UserDataStore>()
        val token = runBlocking { userData.getCurrentUserWithEmpty().token }
        screen.click(strings.signOut).await(strings.signOutConfirmation).click(strings.ok)
        // The backend ends this session (the stored token is sent before it is cleared), the app
        // forgets the user and the guest home, with its sign-in, is the only screen again.
        screen.awaitMain {
            StubServer.store.all("sessions").none { it["token"].toString().trim('"') == token } &&
                runBlocking { userData.getCurrentUserWithEmpty().isEmpty() }
        }
        screen.await(strings.welcomeFollowUp).await(strings.teacher)
        // The parent home's Reports tab is gone (the guest home's Discover lists the nurseries, its own among them).
        screen.awaitMain { !screen.has(strings.logOut) && !screen.has(strings.reports) }
    }

    @Test(timeout = 120_000)
    fun aParentOpensTheirProfileFromTheMenu() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.menu).await(strings.profile).settle()
        // The seeded parent's full name, phone row and children (the menu's header shows the first name only).
        screen.click(strings.profile).await("Omar Parent").await(strings.phoneNumber).await("Lina").await("Adam")
    }

    /**
     * Menu -> profile -> edit: the form (prefilled from the stored user) is completed and saved to
     * api/update/user. Parent 32 (+20, ten digits: the form wants a phone of at least ten).
     */
    @Test(timeout = 120_000)
    fun aParentEditsTheirProfile() {
        val screen = app.start()
        signInWithCode("1001234567", "+20", "secret32")
        screen.await(strings.menu).settle().click(strings.menu).await(strings.profile).settle()
        screen.click(strings.profile).await("Hoda Parent").click(strings.edit).await(strings.selectBirthDate)
        // The seeded parent has no gender or birth date yet: both are picked, the last name changed.
        screen.type(1, "Saleh").click(strings.male).click(strings.selectBirthDate).click("15").click(strings.ok)
        screen.click(strings.save).await(strings.updatedSuccessfully)
        assertEquals("\"Hoda Saleh\"", StubServer.store.get("users", 32)!!["name"].toString())
        // The app keeps the server's answer as its user: back on the menu, the header shows the first
        // name and no phone check asks to verify.
        screen.click(strings.ok).await("Hoda Saleh")
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.awaitMain { "Hoda" in screen.texts() && screen.has(strings.profile) }
        check(!screen.settle().has(strings.verifyPhonePrompt)) { "verify prompt over the menu" }
    }

    /** Menu -> profile -> edit: the form's button says what it does, save (it said sign in). */
    @Test(timeout = 120_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theProfileFormsButtonSaysSave() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.menu).await(strings.profile).settle()
        screen.click(strings.profile).await("Omar Parent").click(strings.edit).await(strings.birthDate).png("edit-profile")
        screen.await(strings.save)
        check(!screen.has(strings.login)) { "the form's button says ${strings.login}" }
    }

    /**
     * Menu -> profile -> Delete Account -> confirm: the server drops the user (api/auth/revoke), the
     * app forgets it and the guest home is the screen again. Parent 34, whom no other test uses.
     */
    @Test(timeout = 120_000)
    fun aParentDeletesTheirAccountFromTheProfile() {
        val screen = app.startSignedIn("500000034", "secret34")
        screen.await(strings.menu).settle().click(strings.menu).await(strings.profile).settle()
        screen.click(strings.profile).await("Ali Parent").click(strings.deleteAccount)
        screen.await(strings.deleteAccountWarning.substringBefore(",")).click(strings.ok)
        val userData = GlobalContext.get().get<UserDataStore>()
        screen.awaitMain { StubServer.store.get("users", 34) == null && runBlocking { userData.getCurrentUserWithEmpty().isEmpty() } }
        screen.await(strings.welcomeFollowUp).await(strings.teacher)
    }

    /** Menu -> Follow us on Facebook: the nursery app's page opens in the browser (a VIEW intent for its link). */
    @Test(timeout = 120_000)
    fun aParentOpensTheFacebookPageFromTheMenu() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.menu).scrollTo(strings.followFacebook).settle()
        screen.click(strings.followFacebook)
        val host = shadowOf(screen.activity)
        var opened: Intent? = null
        // Earlier starts (the start's permission request) are passed over.
        screen.awaitMain { opened = host.nextStartedActivity; opened?.action == Intent.ACTION_VIEW }
        assertEquals("https://www.facebook.com/ExamplePage?mibextid=LQQJ4d", opened!!.dataString)
    }

    /** Menu -> Terms: no source holds a terms screen, so the tap leaves the menu as it was (it used to throw). */
    @Test(timeout = 120_000)
    fun theMenusTermsRowLeavesTheMenuInPlace() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.menu).scrollTo(strings.terms).settle()
        screen.click(strings.terms).settle().scrollTo(strings.signOut).await(strings.terms)
    }

    /**
     * Menu -> Language -> Arabic: both choices read on their colours; the choice is stored, the menu
     * is laid out right-to-left and shows its texts in Arabic, as does the bar.
     */
    @Test(timeout = 120_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aParentSwitchesToArabicFromTheMenu() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.menu).scrollTo(strings.signOut).settle()
        screen.scrollTo(strings.language).click(strings.language).settle()
        val (english, arabic) = screen.shown(strings.english) to screen.shown(strings.arabic)
        check(english.second > 3 && arabic.second > 3) { "English: $english, Arabic: $arabic" }
        screen.click(strings.arabic)
        val appInfo = GlobalContext.get().get<AppInfoViewModel>()
        screen.awaitMain {
            appInfo.language.value == "ar" && screen.nodes().any { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == AppStrings.strings.terms } == true &&
                    node.layoutInfo.layoutDirection == LayoutDirection.Rtl
            }
        }
        screen.await(AppStrings.strings.menu)
    }

    /** AppHost.signIn with another country code (it signs in Saudi numbers only). */
    private fun signInWithCode(phone: String, code: String, password: String) {
        val viewModel: SignInViewModel = GlobalContext.get().get()
        viewModel.initPhone(phone, code)
        viewModel.checkPhone()
        awaitMain { viewModel.signInState.state.error != null || viewModel.signInState.state.isSuccess }
        viewModel.updatePassword(password)
        viewModel.signIn()
        awaitMain { viewModel.userState.state.isSuccess || viewModel.userState.state.error != null }
    }
}
