package account

import app.localization.AppStrings2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.AppScreen
import stubs.server.StubServer
import start.AppTest

/**
 * The sign-in jobs that need a code sent to the phone, from the program's start: the guest's
 * onboarding "teacher" opens More, whose sign-in opens the phone sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest : AppTest() {
    private val strings = AppStrings2.strings

    private fun signInScreen(): AppScreen =
        app.start().click(strings.teacher).click(strings.signIn).scrollTo(strings.noAccount)

    /** The last code the server sent to [phone]. */
    private fun codeSentTo(phone: String): String =
        StubServer.store.all("verification_codes").last { it["phone"].toString() == "\"$phone\"" }["code"].toString().trim('"')


    private fun user(phone: String) = StubServer.store.all("users").single { it["phone"].toString() == "\"$phone\"" }

    @Test(timeout = 120_000)
    fun aParentWhoForgotThePasswordGetsACodeAndSignsInWithANewOne() {
        val screen = signInScreen()
        screen.type(0, "+966").type(1, "500000031").click(strings.signIn).await(strings.forgotPassword)
        screen.click(strings.forgotPassword).click(strings.resetPassword).await(strings.verificationHeader)
        screen.type(0, codeSentTo("+966500000031")).await(strings.createPassword)
        screen.type(0, "newpass31").settle().type(1, "newpass31").settle().click(strings.submit)
        screen.await(strings.reports)
        assertEquals("\"newpass31\"", user("+966500000031")["password"].toString())
        // Signed in with the new password: the app holds the parent, on the parent home.
        assertEquals("31", GlobalContext.get().get<AppInfoViewModel>().user.value.id)
    }

    @Test(timeout = 120_000)
    fun aWrongPasswordShowsTheServersMessage() {
        val screen = signInScreen()
        screen.type(0, "+966").type(1, "500000031").click(strings.signIn).await(strings.forgotPassword)
        screen.type(0, "wrongpass").scrollTo(strings.signIn).click(strings.signIn)
        screen.await("These credentials do not match our records.")
    }

    @Test(timeout = 120_000)
    fun aParentWithAnUnverifiedPhoneSignsInWithTheCodeSentToIt() {
        val screen = signInScreen()
        screen.type(0, "+966").type(1, "500000033").click(strings.signIn).await(strings.forgotPassword)
        // The server asks to verify the phone first: a code is sent and the verification opens.
        screen.type(0, "secret33").scrollTo(strings.signIn).click(strings.signIn).await(strings.verificationHeader)
        screen.type(0, codeSentTo("+966500000033")).await(strings.createPassword)
        assertEquals("1", user("+966500000033")["mobile_verified"].toString())
        screen.type(0, "secret333").settle().type(1, "secret333").settle().click(strings.submit).await(strings.reports)
        assertEquals("33", GlobalContext.get().get<AppInfoViewModel>().user.value.id)
    }

    @Test(timeout = 120_000)
    fun aNewParentRegistersVerifiesThePhoneAndLandsOnTheParentHome() {
        val screen = register("Mona", "500000099", "mona@example.com", "secret99")
        assertEquals("\"Mona Ali\"", user("+966500000099")["name"].toString())
        // The code sent on registration verifies the phone; the password then signs the new parent in.
        screen.type(0, codeSentTo("+966500000099")).await(strings.reports)
        assertEquals("1", user("+966500000099")["mobile_verified"].toString())
    }

    @Test(timeout = 120_000)
    fun backFromANewParentsHomeGoesToTheVerificationThenToTheForm() {
        val screen = register("Sara", "500000098", "sara@example.com", "secret98")
        screen.type(0, codeSentTo("+966500000098")).await(strings.reports)
        // The home was opened once: back leaves it for the verification, opened once, and back from that
        // shows the form the parent filled in.
        val back = { screen.activity.onBackPressedDispatcher.onBackPressed(); screen.settle() }
        back()
        screen.await(strings.verificationHeader)
        back()
        screen.await(strings.completeDataTitle).await("sara@example.com")
    }

    /** The registration form filled in for a new parent, [first] Ali, born 2026-12-15, male, and submitted: the verification opens. */
    private fun register(first: String, phone: String, email: String, password: String): AppScreen {
        val screen = signInScreen().click(strings.register).await(strings.completeDataTitle)
        screen.type(0, first).type(1, "Ali").type(2, "+966").type(3, phone).type(4, email)
            .type(5, password).settle()
        // The password again (the field after the password) lies below the window: scrolled to, as a user does.
        screen.scrollTo(strings.selectBirthDate).type(screen.nodes().filter { SemanticsActions.SetText in it.config }
            .indexOfFirst { it.config.getOrNull(SemanticsProperties.EditableText)?.text?.startsWith("•") == true } + 1, password).settle()
        screen.settle().scrollTo(strings.selectBirthDate).click(strings.selectBirthDate).click("December 15, 2026").settle().click(strings.ok).await("2026-12-15")
        screen.scrollTo(strings.male).click(strings.male).settle().scrollTo(strings.submit).click(strings.submit)
        return screen.await(strings.verificationHeader)
    }

    @Test(timeout = 120_000)
    fun aParentWhoSignedOutSignsInAgainFromTheGuestHome() {
        // Parent 34, whom no other test of the class uses (the forgotten-password test changes 31's password).
        val screen = app.startSignedIn("500000034", "secret34")
        screen.await(strings.menu).settle().click(strings.menu).scrollTo(strings.signOut).settle()
        screen.click(strings.signOut).await(strings.signOutConfirmation).click(strings.ok).await(strings.welcomeFollowUp)
        // The guest home is a guest's again: More has the sign-in, which signs the same parent in.
        screen.click(strings.teacher).click(strings.signIn).scrollTo(strings.noAccount)
        screen.type(0, "+966").type(1, "500000034").click(strings.signIn).await(strings.forgotPassword)
        screen.type(0, "secret34").scrollTo(strings.signIn).click(strings.signIn).await(strings.reports)
        assertEquals("34", GlobalContext.get().get<AppInfoViewModel>().user.value.id)
    }

    @Test(timeout = 120_000)
    fun aParentWhoseNumberHoldsTheDialCodesDigitsSignsIn() {
        // 509661234 holds "966" in its middle; it is a Saudi number without the dial code.
        StubServer.store.insert("users", buildJsonObject {
            put("name", "Huda Parent"); put("type", "parent"); put("phone", "+966509661234"); put("password", "secret66")
        })
        val screen = signInScreen()
        screen.type(0, "+966").type(1, "509661234").click(strings.signIn).await(strings.forgotPassword)
        screen.type(0, "secret66").scrollTo(strings.signIn).click(strings.signIn).await(strings.reports)
    }

    @Test(timeout = 120_000)
    fun aShortPasswordIsRefusedBeforeTheServer() {
        val screen = signInScreen()
        screen.type(0, "+966").type(1, "500000031").click(strings.signIn).await(strings.forgotPassword)
        screen.type(0, "secret").scrollTo(strings.signIn).click(strings.signIn).await(strings.passwordTooShort)
    }

    @Test(timeout = 120_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePhoneFieldsKeyboardDoneChecksThePhone() {
        val screen = signInScreen().type(0, "+966").type(1, "500000031")
        // The keyboard's Done on the phone field, focused by a finger's tap, as the Sign In button there.
        val phone = { screen.nodes().filter { SemanticsActions.SetText in it.config }[1] }
        screen.tap(phone())
        phone().also { check(it.config.getOrNull(SemanticsProperties.Focused) == true) }.config[SemanticsActions.OnImeAction].action?.invoke()
        screen.settle().png("signin-phone-done")
        screen.await(strings.forgotPassword)
        assertEquals(false, screen.has(strings.passwordTooShort))
    }
}
