/*
 * Drives SignInViewModel's phone step with "123" under "+966" and checks that it fails locally.
 * The error kind must be LOCALE_ERROR, the message must be the one ErrorMessages.userMessage
 * gives, and the stub store must hold no session afterwards.
 */
package account

import android.app.Application
import app.errors.ErrorMessages
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.usermanagement.data.AuthRemoteDataSource
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

/** The sign-in phone step's rule (the jobs themselves run from the start: GuestJobsTest, SignInJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    private val backend = Backend()
    private val viewModel = SignInViewModel(UserManagementRepoImp(AuthRemoteDataSource(backend.client), backend.userData, backend.shared))

    @After
    fun tearDown() = backend.close()

    @Test
    fun aNumberThatIsNotValidForTheDialCodeIsRejectedWithoutARequest() {
        viewModel.initPhone("123", "+966")
        viewModel.checkPhone()
        // The error is read with no await, so checkPhone must set it before returning; the !!
        // fails the test if no error was set.
        val error = viewModel.signInState.state.error!!
        assertEquals(CustomException.Kind.LOCALE_ERROR, error.kind)
        // The app's own message is the one its alert shows.
        assertEquals(error.message, ErrorMessages.userMessage(error))
        // An empty sessions table shows that no sign-in reached the server.
        assertTrue(backend.store.all("sessions").isEmpty())
    }
}
