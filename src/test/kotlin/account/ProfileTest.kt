/*
 * Runs ProfileViewModel and UpdateProfileRepoImp against one Backend per test instance. The view
 * model, the update repository and the test's own setup all share that Backend's client, userData
 * and store. The view-model tests call a request method and then poll with awaitMain until the
 * matching state holds a success or an error, because the answer arrives after the call returns.
 * The update tests first seed a session row and a signed-in user through signInParent31, then read
 * back what userData holds after the edit. tearDown closes the backend after every test.
 */
package account

import android.app.Application
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.profile.data.ProfileRepoImp
import com.soldenor.modules.profile.data.UpdateProfileRepoImp
import com.soldenor.modules.profile.data.source.ProfileDS
import com.soldenor.modules.profile.data.source.UpdateProfileDS
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

/** Profile and child profile through ProfileViewModel against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh Backend; both
     * repositories below share its userData, so a user saved through one is seen by the other.
     */
    private val backend = Backend()
    private val viewModel = ProfileViewModel(ProfileRepoImp(ProfileDS(backend.client), backend.userData), backend.userData)
    private val updateProfile = UpdateProfileRepoImp(UpdateProfileDS(backend.client), backend.userData)

    @After
    fun tearDown() = backend.close()

    @Test
    fun parentProfileShowsTheParentsChildrenAndAChildProfileTheChild() {
        // The parent is signed in.
        runBlocking { backend.userData.saveCurrentUserData(UserEntity(id = "31", type = UserType.PARENT)) }
        viewModel.requestUserProfile("31")
        // The wait also ends on an error, so a failed request reaches the assertions below and
        // fails there rather than waiting on a success that never comes.
        awaitMain { viewModel.userProfileState.state.isSuccess || viewModel.userProfileState.state.error != null }
        val parent = viewModel.userProfileState.state.data
        assertEquals(UserType.PARENT, parent.type)
        // The parent's children come back as ids 41 and 42, in that order; a null children list
        // fails here too.
        assertEquals(listOf("41", "42"), parent.children?.map { it.id })

        // The child's answer lands in childProfileState, separate from userProfileState, so the
        // parent's data read above is not overwritten.
        viewModel.requestChildProfile("41")
        awaitMain { viewModel.childProfileState.state.isSuccess || viewModel.childProfileState.state.error != null }
        assertEquals("Lina", viewModel.childProfileState.state.data.firstName)
    }

    @Test
    fun anUnknownChildIsReportedAsNotFound() {
        // No child 999 exists on the stub server, so the request must end in an error, not a
        // success.
        viewModel.requestChildProfile("999")
        // Only an error can end this wait; a success would leave it polling.
        awaitMain { viewModel.childProfileState.state.error != null }
        assertEquals(CustomException.Kind.NOT_FOUND, viewModel.childProfileState.state.error?.kind)
    }

    @Test
    fun aProfileEditKeepsTheSessionToken() = runBlocking {
        signInParent31()
        // The only arguments given are the name "Omar Saleh" and the number "500000031"; the rest
        // stay empty or null.
        updateProfile.updateUserInfo("Omar Saleh", "", "", null, "", "500000031")
        // The token saved by signInParent31 must still be on the current user after the update
        // rewrites that user.
        assertEquals("session-31", backend.userData.getCurrentUser().token)
    }

    @Test
    fun aUserWithNoLastNameIsNamedByTheFirstNameAlone() = runBlocking {
        signInParent31()
        updateProfile.updateUserInfo("Omar", "", "", null, "", "500000031")
        // With one word and no last name, the stored username is that word alone, with no trailing
        // space.
        assertEquals("Omar", backend.userData.getCurrentUser().username)
    }

    /** Parent 31 signed in with the session "session-31", as sign-in leaves it. */
    private suspend fun signInParent31() {
        // The session row lets the server match "session-31" to user 31. Saving the same token and
        // user locally mirrors what sign-in leaves, so the update goes out as parent 31.
        backend.store.insert("sessions", buildJsonObject { put("token", "session-31"); put("user_id", 31) })
        backend.userData.saveToken("session-31")
        backend.userData.saveCurrentUserData(UserEntity(id = "31", type = UserType.PARENT, token = "session-31"))
    }
}
