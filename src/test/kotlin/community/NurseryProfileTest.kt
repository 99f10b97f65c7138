package community

import android.app.Application
import com.soldenor.modules.community.data.CommunityRepoImp
import com.soldenor.modules.community.data.source.CommunityDS
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

/** Joining a nursery by code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NurseryProfileTest {
    private val backend = Backend()
    private val profiles = CommunityRepoImp(CommunityDS(backend.client), backend.userData)

    @After
    fun tearDown() = backend.close()

    /** The parent of the seed, signed in: his record and session token, as sign-in leaves them. */
    private suspend fun signInParent() {
        backend.store.update("users", 31, mapOf("token" to JsonPrimitive("tok-31")))
        backend.userData.saveToken("tok-31")
        backend.userData.saveCurrentUserData(
            UserEntity(id = "31", firstName = "Omar", token = "tok-31", communitiesUI = listOf(CommunityUI(id = "1", name = "Sunny Garden Nursery")))
        )
    }

    @Test
    fun joiningByCodeLeavesARequest() = runBlocking {
        signInParent()
        assertTrue(profiles.joinPortal("sunny1", "my son Adam").first())
        val request = backend.store.all("join_requests").single()
        assertEquals("31", request["user_id"]!!.jsonPrimitive.content)
        assertEquals("pending", request["status"]!!.jsonPrimitive.content)
        // An unknown code fails.
        assertTrue(runCatching { profiles.joinPortal("nope", "").first() }.isFailure)
    }
}
