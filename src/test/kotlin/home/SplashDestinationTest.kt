/*
 * Checks resolveDestination, which takes a stored user, a stored user type and a flag, against
 * four inputs. It runs inside a Koin context that holds one AppInfoViewModel over the backend's
 * user data.
 */
package home

import android.app.Application
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.splash.presentation.view.ui.resolveDestination
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routes.NotificationsRoute
import routes.SearchRoute
import routes.UploadRoute
import start.Backend

/** Where the splash sends a user: no account to the guest home, a teacher to the teacher home, others to the parent home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashDestinationTest {
    private val backend = Backend()

    @Before
    fun setUp() {
        startKoin { modules(module { single { AppInfoViewModel(backend.userData) } }) }
    }

    @After
    fun tearDown() {
        // Koin is stopped first so the next test's startKoin doesn't fail on a context that is
        // already started; the backend closes after.
        stopKoin()
        backend.close()
    }

    @Test
    fun destinationFollowsTheStoredUser() {
        // With no user, even a stored TEACHER type with true goes to the guest route.
        assertEquals(NotificationsRoute, resolveDestination(null, UserType.TEACHER, true))
        // An entity built with no arguments counts as no account too, whatever type is passed.
        assertEquals(NotificationsRoute, resolveDestination(UserEntity(), UserType.PARENT, false))
        // A teacher entity with an id reaches UploadRoute; the parent one below reaches
        // SearchRoute.
        assertEquals(UploadRoute, resolveDestination(UserEntity(id = "21", type = UserType.TEACHER), UserType.TEACHER, true))
        assertEquals(SearchRoute, resolveDestination(UserEntity(id = "31", type = UserType.PARENT), UserType.PARENT, true))
    }
}
