package reports

import app.localization.AppStrings2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppHost
import start.AppRule
import start.AppScreen

/** The teacher's report jobs, from the program's start: signed in as the seeded teacher 21. */
@RunWith(RobolectricTestRunner::class)
class TeacherReportJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() = AppHost.startBackend()

        @JvmStatic @AfterClass
        fun stopBackend() = AppHost.stopBackend()
    }

    @get:Rule
    val app = AppRule()

    private val strings = AppStrings2.strings


    /** Teacher home -> Reports tab: the teacher's daily reports (Lina's two); "+" opens the add report wizard on the teacher's classes. */
    @Test(timeout = 120_000)
    fun aTeacherListsTheDailyReportsAndOpensAddReport() {
        val screen = app.start()
        AppHost.signIn("500000021", "secret21")
        screen.await(strings.children).settle().click(strings.reports).await("2026-12-14").await("2026-12-13")
        // The toolbar's "+" (an icon with no text), the top-most clickable without text.
        val add = screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .minBy { it.boundsInRoot.top }
        add.config[SemanticsActions.OnClick].action?.invoke()
        // The wizard's first step: the teacher's class to pick the students from.
        screen.await("Butterflies").await(strings.selectStudents)
    }

    /** Lets the effects the last composition queued run (the home returns to its first tab once). */
    private fun AppScreen.settle(): AppScreen {
        var frames = 0
        awaitMain { ++frames > 10 }
        return this
    }
}
