package account

import android.app.Application
import android.content.Context
import android.os.Looper
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.usermanagement.data.AuthRemoteDataSource
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Backend

/** Registration through the complete-data form's view model against the stub server. */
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
        stopKoin()
        backend.close()
    }

    @Test
    fun formChecksEveryFieldAndAValidFormRegistersTheParent() {
        val errors = viewModel.validate(SignInSocialParam(countryCode = "+966", phoneNumber = "966500000099", password = "secret99", confirmPassword = "other"))
        assertFalse(errors.isValid)
        assertTrue(listOf(errors.firstName, errors.lastName, errors.phoneNumber, errors.email, errors.confirmPassword, errors.birthDate, errors.gender).all { it != null })

        viewModel.firstName = "Mona"
        viewModel.lastName = "Ali"
        viewModel.countryCode = "+966"
        viewModel.phoneNumber = "0500000099"
        viewModel.email = "mona@example.com"
        viewModel.password = "secret99"
        viewModel.confirmPassword = "secret99"
        viewModel.birthDate = "1990-05-01"
        viewModel.gender = Gender.FEMALE
        assertTrue(viewModel.validate(viewModel.socialParamState.data).isValid)
        viewModel.submit()

        val end = System.currentTimeMillis() + 15_000
        while (!viewModel.messageState.state.isSuccess && viewModel.messageState.state.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(viewModel.messageState.state.error)
        // The leading 0 is dropped before the form is sent; the verification opens for that phone.
        assertEquals("500000099", viewModel.messageState.state.data)
        val stored = backend.store.all("users").single { it["phone"].toString() == "\"+966500000099\"" }
        assertEquals("\"Mona Ali\"", stored["name"].toString())
    }
}
