package account

import android.app.Application
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.usermanagement.data.AuthRemoteDataSource
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.createPasswordMainContentEffect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

/** Sign-in by phone and password, and the forgotten password, through SignInViewModel against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    private val backend = Backend()
    private val viewModel = SignInViewModel(UserManagementRepoImp(AuthRemoteDataSource(backend.client), backend.userData, backend.shared))

    @After
    fun tearDown() = backend.close()

    @Test
    fun phoneStepAsksForThePasswordThenThePasswordSignsTheParentIn() {
        viewModel.initPhone("500000031", "+966")
        viewModel.checkPhone()
        awaitMain { viewModel.signInState.state.error != null }
        assertEquals(CustomException.Kind.NOT_COMPLETED, viewModel.signInState.state.error?.kind)

        viewModel.updatePassword("secret31")
        viewModel.signIn()
        awaitMain { viewModel.userState.state.isSuccess || viewModel.userState.state.error != null }
        assertEquals("31", viewModel.userState.state.data.id)
        assertEquals(UserType.PARENT, viewModel.userState.state.data.type)
        // The session is stored: the signed-in user and its type.
        runBlocking {
            assertEquals("31", backend.userData.getCurrentUser().id)
            assertEquals(UserType.PARENT, backend.userData.getUserType())
        }
    }

    @Test
    fun aNumberThatIsNotValidForTheDialCodeIsRejectedWithoutARequest() {
        viewModel.initPhone("123", "+966")
        viewModel.checkPhone()
        assertEquals(CustomException.Kind.LOCALE_ERROR, viewModel.signInState.state.error?.kind)
        assertTrue(backend.store.all("sessions").isEmpty())
    }

    @Test
    fun forgottenPasswordSendsACodeAndTheNewPasswordSignsIn() {
        viewModel.initPhone("500000021", "+966")
        viewModel.forgotPassword()
        awaitMain { viewModel.sendCodeState.state.isSuccess || viewModel.sendCodeState.state.error != null }
        assertEquals("500000021", viewModel.sendCodeState.state.data)
        val code = backend.store.all("verification_codes").last { it["phone"].toString() == "\"+966500000021\"" }["code"].toString().trim('"')

        // The create-password screen opens with the phone, the code and the dial code.
        createPasswordMainContentEffect(viewModel, "500000021", code, "+966")
        viewModel.updatePassword("newpass21")
        viewModel.updateConfirmPassword("newpass21")
        viewModel.createPassword(viewModel.signInParamFlow.value)
        awaitMain { viewModel.requestState.state.isSuccess || viewModel.requestState.state.error != null }
        assertEquals(UserType.TEACHER, viewModel.requestState.state.data.type)
        assertEquals("\"newpass21\"", backend.store.get("users", 21)!!["password"].toString())
    }
}
