/*
 * Calls the home feature's data sources and repositories directly, inside runBlocking, against the
 * Backend's client and store. Each test first calls signIn for a seeded user. signIn writes a
 * session row and saves the token, user type, current user and selected community into
 * backend.userData, which the repositories read. The tests cover the teacher and class timetables,
 * banners filtered by the user's type, the notifications list and adding a nursery review. Each
 * test gets a new Backend, which tearDown closes.
 */
package home

import android.app.Application
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.banners.data.BannersDS
import com.soldenor.modules.banners.data.BannersRepoImp
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.home.teacher.data.TeacherHomeRemoteDataSource
import com.soldenor.modules.notifications.data.NotificationsDS
import com.soldenor.modules.notifications.data.NotificationsRepoImp
import com.soldenor.modules.rating.data.RatingDS
import com.soldenor.modules.rating.data.RatingRepoImp
import com.soldenor.modules.rating.presentation.param.RatingParam
import com.soldenor.modules.timetable.data.source.TimeTableRemoteDataSource
import com.soldenor.modules.timetable.data.source.TimeTableRepository
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

/** The home feature's data layer (data sources and repositories) against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeDataTest {
    private val backend = Backend()
    /**
     * The single nursery with id "1" is saved as both the user's communities and the selected
     * community. The review test's nurseryID "1" refers to it.
     */
    private val nursery = CommunityUI(id = "1", name = "Sunny Garden Nursery")

    @After
    fun tearDown() = backend.close()

    /** A session for a seeded user, stored the way sign-in stores it. */
    private suspend fun signIn(userId: Long, type: UserType) {
        // The token is derived from the user id, and the sessions row links it to that user_id in
        // the store.
        val token = "home-test-$userId"
        backend.store.insert("sessions", buildJsonObject { put("token", token); put("user_id", userId) })
        // Token, type, user and community are all saved before any repository call, since the
        // repositories read them from backend.userData.
        backend.userData.saveToken(token)
        backend.userData.setUserType(type)
        backend.userData.saveCurrentUserData(UserEntity(id = "$userId", type = type, communitiesUI = listOf(nursery)))
        backend.userData.saveCurrentSelectedCommunity(listOf(nursery))
    }

    @Test
    fun teacherTimetableIsAWeekFromSunday() = runBlocking {
        signIn(21, UserType.TEACHER)
        // The repository reads the teacher from the saved session. The first day's sessions are
        // checked in order by subject name and first teacher.
        val days = TimeTableRepository(TimeTableRemoteDataSource(backend.client), backend.userData).getTeacherTimeTable()
        assertEquals(7, days.size)
        assertEquals(listOf("Arabic", "Art"), days[0].sessions?.map { it.subject?.name })
        assertEquals("Mona", days[0].sessions?.first()?.teacher?.firstName)
        // A class's timetable holds only that class's sessions.
        val bees = TimeTableRepository(TimeTableRemoteDataSource(backend.client), backend.userData).getStudentTimeTable("12")
        // orEmpty lets days whose sessions are null add nothing, so the flattened list holds only
        // the class's subjects.
        assertEquals(listOf("English"), bees.flatMap { it.sessions.orEmpty() }.map { it.subject?.name })
    }

    @Test
    fun bannersAreFilteredByUserType() = runBlocking {
        signIn(21, UserType.TEACHER)
        // The repository is built once and asked twice. Its result follows whatever user data is
        // saved at the time of each call.
        val repo = BannersRepoImp(BannersDS(backend.client), backend.userData)
        // Ad 52 is for parents only.
        assertEquals(listOf("51"), repo.getBanners().map { it.id })
        // Only the saved current user changes to parent 31, while setUserType stays TEACHER. That
        // change alone adds ad 52 to the list.
        backend.userData.saveCurrentUserData(UserEntity(id = "31", type = UserType.PARENT, communitiesUI = listOf(nursery)))
        assertEquals(listOf("51", "52"), repo.getBanners().map { it.id })
        // The statistics upload (PATCH api/ads/view) is not tested here: the client's Android
        // engine runs on the JVM's HttpURLConnection under Robolectric, which refuses PATCH.
    }

    @Test
    fun notificationsAreTheUsersNewestFirst() = runBlocking {
        signIn(31, UserType.PARENT)
        val repo = NotificationsRepoImp(NotificationsDS(backend.client), backend.userData)
        // The list is newest first. hasMorePages is false afterwards because both seeded
        // notifications came back in this one call.
        val list = repo.getNotificationsList(true)
        assertEquals(listOf("Lina's daily report", "Welcome to Sunny Garden"), list.map { it.data.title })
        assertFalse(repo.hasMorePages.value)
    }

    @Test
    fun aReviewIsAddedToTheNurserysReviews() = runBlocking {
        signIn(31, UserType.PARENT)
        val repo = RatingRepoImp(RatingDS(backend.client), backend.userData)
        // The second value of the pair is the nursery's review count: 1 before the new review and
        // 2 after.
        assertEquals(1, repo.getFeedback("1", true).second)
        // setItemRate returns true once the review is stored.
        assertTrue(repo.setItemRate(RatingParam(nurseryID = "1", isAnonymous = false, userFeedback = "Lovely staff", userRate = 4)))
        assertEquals(2, repo.getFeedback("1", true).second)
        // getUserFeedback returns the signed-in parent's own review of nursery "1".
        assertEquals("Lovely staff", repo.getUserFeedback("1").comment)
    }
}
