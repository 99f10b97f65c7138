package account

import android.app.Application
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.profile.data.UpdateProfileRepoImp
import com.soldenor.modules.profile.data.source.UpdateProfileDS
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel2
import com.soldenor.modules.usermanagement.data.AuthRemoteDataSource
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.data.model.SignInParam
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

/** The profile edit form and account deletion through ProfileViewModel2 against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileEditTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    private fun signedInParent(): ProfileViewModel2 {
        runBlocking {
            UserManagementRepoImp(AuthRemoteDataSource(backend.client), backend.userData, backend.shared)
                .verifyPassword(SignInParam(phone = "1001234567", password = "secret32", countryCode = "+20"))
        }
        return ProfileViewModel2(UpdateProfileRepoImp(UpdateProfileDS(backend.client), backend.userData), backend.userData)
    }

    @Test
    fun deletingTheAccountRemovesItAtTheBackendAndSignsOut() {
        val viewModel = signedInParent()
        viewModel.deleteAccount()
        awaitMain { viewModel.isUpdating.state.isSuccess || viewModel.isUpdating.state.error != null }
        assertTrue(viewModel.isUpdating.state.data)
        assertNull(backend.store.get("users", 32))
        runBlocking { assertTrue(backend.userData.getCurrentUserWithEmpty().isEmpty()) }
    }
}
