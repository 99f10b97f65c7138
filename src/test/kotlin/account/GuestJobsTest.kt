package account

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.LayoutDirection
import app.locale.LocaleDefaults
import app.localization.AppStrings
import app.localization.AppStrings2
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import start.AppHost
import start.AppRule
import start.AppScreen
import theme.LocalizedStrings

/**
 * The jobs a first-time user reaches from the program's start (splash -> guest home), driven
 * through the UI only. One start for the jobs: a second MainActivity start in the same process
 * stays on the splash (see the report), so the jobs run in sequence.
 */
@RunWith(RobolectricTestRunner::class)
class GuestJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() = AppHost.startBackend()

        @JvmStatic @AfterClass
        fun stopBackend() = AppHost.stopBackend()
    }

    @get:Rule
    val app = AppRule()

    private val strings get() = LocalizedStrings.strings

    @After
    fun english() {
        // The text table and locale are process-wide; the next start is a fresh English one.
        LocalizedStrings.strings = AppStrings2.strings
        LocaleDefaults.language = "en"
    }

    @Test
    fun aGuestParentSeesTheNurseriesAndSwitchesToArabicAndBack() {
        // Splash -> guest home (its bar shows behind the onboarding sheet); "parent" leads to Discover.
        val screen = app.start().await(strings.menu).click(strings.parent)
        screen.await("Sunny Garden Nursery")

        switchToArabicOnMore(screen)
        screen.click("English").await(AppStrings2.strings.language)
        assertEquals("en", GlobalContext.get().get<AppInfoViewModel>().language.value)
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
}
