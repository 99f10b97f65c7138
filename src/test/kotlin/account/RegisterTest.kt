/*
 * Checks CompleteDataViewModel.validate on a form param without sending anything to the server;
 * the Backend only supplies the repository the view model needs. Koin is started in init with a
 * Context single, because the form reads the device details from it. It is stopped in tearDown,
 * since Koin refuses a second start while one is still running and the next test instance starts
 * its own.
 */
package account

import android.app.Application
import android.content.Context
import com.soldenor.modules.usermanagement.data.AuthRemoteDataSource
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

/** The registration form's validation rule (the registration itself runs from the start: SignInJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterTest {
    private val backend = Backend()
    private val viewModel = CompleteDataViewModel(UserManagementRepoImp(AuthRemoteDataSource(backend.client), backend.userData, backend.shared))

    init {
        // The form reads the device details through the app's Context, which the app's Koin holds.
        startKoin { modules(module { single<Context> { backend.context } }) }
    }

    @After
    fun tearDown() {
        // Koin is stopped before the backend closes, so the next instance's startKoin finds no
        // running Koin.
        stopKoin()
        backend.close()
    }

    @Test
    fun formReportsEveryMissingOrWrongField() {
        // Only the country code, phone, password and a different confirmation are set. The names,
        // email, birth date and gender are left out, so each should carry an error, and
        // confirmPassword fails because "other" differs from "secret99".
        val errors = viewModel.validate(SignInSocialParam(countryCode = "+966", phoneNumber = "966500000099", password = "secret99", confirmPassword = "other"))
        assertFalse(errors.isValid)
        assertTrue(listOf(errors.firstName, errors.lastName, errors.phoneNumber, errors.email, errors.confirmPassword, errors.birthDate, errors.gender).all { it != null })
    }
}
