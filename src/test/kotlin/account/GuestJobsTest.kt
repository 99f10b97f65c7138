package account

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.LayoutDirection
import app.locale.LocaleDefaults
import app.localization.AppStrings
import app.localization.AppStrings2
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import start.AppScreen
import theme.LocalizedStrings
import start.AppTest

/**
 * The jobs a first-time user reaches from the program's start (splash -> guest home), driven
 * through the UI only, in one start: onboarding, the language, then the sign-in by phone and
 * password that lands on the parent home.
 */
@RunWith(RobolectricTestRunner::class)
class GuestJobsTest : AppTest() {
    private val strings get() = LocalizedStrings.strings

    @After
    fun english() {
        // The text table and locale are process-wide; the next start is a fresh English one.
        LocalizedStrings.strings = AppStrings2.strings
        LocaleDefaults.language = "en"
    }

    @Test(timeout = 120_000)
    fun aGuestParentSeesTheNurseriesSwitchesToArabicAndSignsInWithThePassword() {
        // Splash -> guest home (its bar shows behind the onboarding sheet); "parent" leads to Discover.
        val screen = app.start().await(strings.menu).click(strings.parent)
        screen.await("Sunny Garden Nursery")

        switchToArabicOnMore(screen)
        screen.click("English").await(AppStrings2.strings.language)

        signInAsParent31(screen)
    }

    /** More -> العربية: the stored language, the Arabic texts and a right-to-left layout. */
    private fun switchToArabicOnMore(screen: AppScreen) {
        screen.click(strings.menu).click("العربية").await(AppStrings.strings.language)
        assertEquals("ar", GlobalContext.get().get<AppInfoViewModel>().language.value)
        screen.awaitMain {
            screen.nodes().any { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == AppStrings.strings.language } == true &&
                    node.layoutInfo.layoutDirection == LayoutDirection.Rtl
            }
        }
    }

    /**
     * More -> sign in -> the phone step asks the server and opens the password step; the password
     * signs the parent in, and the splash's choice lands on the parent home with its tabs.
     */
    private fun signInAsParent31(screen: AppScreen) {
        screen.click(strings.signIn).scrollTo(strings.noAccount).awaitMain { !screen.has("English") }
        screen.type(0, "+966").type(1, "500000031").click(strings.signIn).await(strings.forgotPassword)
        screen.type(0, "secret31").scrollTo(strings.signIn).click(strings.signIn).await(strings.reports)
        assertEquals("31", GlobalContext.get().get<AppInfoViewModel>().user.value.id)
    }

    /** Onboarding's "teacher" opens More over Discover; the bar's Home then shows Discover, not More. */
    @Test(timeout = 120_000)
    fun aGuestTeachersBarHomeLeavesMore() {
        val screen = app.start().await(strings.menu).click(strings.teacher).await("العربية")
        screen.click(strings.home).await("Sunny Garden Nursery")
        screen.awaitMain { !screen.has("العربية") }
    }
}
