package community

import android.app.Application
import com.soldenor.modules.community.data.CommunityRepoImp
import com.soldenor.modules.community.data.repository.WorkingHoursRepoImp
import com.soldenor.modules.community.data.source.CommunityDS
import com.soldenor.modules.community.data.source.WorkingHoursDS
import com.soldenor.modules.community.exit.data.ExitNurseryRepoImp
import com.soldenor.modules.community.exit.data.source.ExitNurseryDS
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonNull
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

/** A nursery's profile and hours; joining one by code and leaving it. */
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
    fun profileAndWorkingHoursComeFromTheNursery() = runBlocking {
        val profile = profiles.getSchoolProfile("1").first()
        assertEquals("Sunny Garden Nursery", profile.name)
        assertEquals("4.5", profile.rating)
        assertEquals("SUNNY1", profile.code)
        assertTrue(profile.active)
        val hours = WorkingHoursRepoImp(WorkingHoursDS(backend.client)).getWorkingHours("1").first().getOrThrow()
        assertEquals(listOf("Sunday", "Monday"), hours.map { it.day })
        assertEquals("07:00", hours.first().workingHours.single().from)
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

    @Test
    fun leavingUnlinksOnTheServerAndLocally() = runBlocking {
        signInParent()
        ExitNurseryRepoImp(ExitNurseryDS(backend.client), backend.userData).exitNursery("1", "31")
        assertEquals(JsonNull, backend.store.get("users", 31)!!["school_id"])
        assertTrue(backend.userData.getCurrentUser().communitiesUI.isEmpty())
    }
}
