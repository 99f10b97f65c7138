/*
 * Checks that the application Robolectric takes from the manifest fills Koin's global context well
 * enough to build the first screens' view models and the review one. The stub server runs once for
 * the whole class, while each test gets its own application and so its own Koin start, which
 * tearDown undoes.
 */
package start

import com.soldenor.core.app_review.viewmodel.AppReviewViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.home.parent.presentation.viewmodel.ParentHomeViewModel
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.splash.presentation.viewmodel.SplashViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import com.soldenor.core.di.module.ApiHost
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The real start: SoldenorApplication from the manifest fills Koin, which builds the first screens' view models (and the banners' review one). */
@RunWith(RobolectricTestRunner::class)
class KoinStartTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            // Points ApiHost.SETTING at the stub server's port before any test runs.
            System.setProperty(ApiHost.SETTING, "http://127.0.0.1:${StubServer.start()}")
        }

        @JvmStatic @AfterClass
        fun stopBackend() = StubServer.stop()
    }

    /** Each test's application starts Koin anew. */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun koinBuildsTheFirstScreensViewModels() {
        // Resolving each type makes Koin build it with all its dependencies, so a missing
        // definition fails the test here rather than on a screen.
        val koin = GlobalContext.get()
        assertNotNull(koin.get<AppInfoViewModel>())
        assertNotNull(koin.get<SplashViewModel>())
        assertNotNull(koin.get<SignInViewModel>())
        assertNotNull(koin.get<ParentHomeViewModel>())
        assertNotNull(koin.get<TeacherHomeViewModel>())
        assertNotNull(koin.get<AppReviewViewModel>())
    }
}
