/*
 * Builds each home view model by hand over the app's real repositories and the Backend's client.
 * Each test signs in a seeded user and calls the model's request method. It then waits with
 * awaitMain until the ui model shows success or an error, and only then asserts. signIn stores a
 * session row, the token, the user type, the current user and the selected community, and it
 * blocks until they are saved. The tests cover the parent home for the selected child, the
 * notification date format, the banner order and the teacher timetable's day selection.
 */
package home

import android.app.Application
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.banners.data.BannersDS
import com.soldenor.modules.banners.data.BannersRepoImp
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.home.parent.data.ParentHomeDS
import com.soldenor.modules.home.parent.data.ParentHomeRepoImp
import com.soldenor.modules.home.parent.presentation.viewmodel.ParentHomeViewModel
import com.soldenor.modules.home.teacher.data.TeacherHomeRemoteDataSource
import com.soldenor.modules.home.teacher.data.TeacherHomeRepository
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.notifications.data.NotificationsDS
import com.soldenor.modules.notifications.data.NotificationsRepoImp
import com.soldenor.modules.notifications.presentation.viewmodel.NotificationsViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.timetable.data.source.TimeTableRemoteDataSource
import com.soldenor.modules.timetable.data.source.TimeTableRepository
import com.soldenor.modules.timetable.presentation.viewmodel.TimeTableViewModel
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

/** The home feature's view models on the app's own repositories, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelsTest {
    private val backend = Backend()
    private val nursery = CommunityUI(id = "1", name = "Sunny Garden Nursery")

    @After
    fun tearDown() = backend.close()

    /**
     * runBlocking is used here because the tests themselves are plain functions. The token prefix
     * keeps these sessions apart from those of other tests.
     */
    private fun signIn(userId: Long, type: UserType) = runBlocking {
        val token = "home-vm-$userId"
        backend.store.insert("sessions", buildJsonObject { put("token", token); put("user_id", userId) })
        backend.userData.saveToken(token)
        backend.userData.setUserType(type)
        backend.userData.saveCurrentUserData(UserEntity(id = "$userId", type = type, communitiesUI = listOf(nursery)))
        backend.userData.saveCurrentSelectedCommunity(listOf(nursery))
    }

    @Test
    fun parentHomeIsTheSelectedChildsAndAStrangersChildIsRefused() {
        signIn(31, UserType.PARENT)
        // The selected child is saved before the view model is built and asked for data, so the
        // repository reads child 41.
        runBlocking { backend.userData.saveSelectedCurrentStudent(StudentEntity(id = "41")) }
        val vm = ParentHomeViewModel(ParentHomeRepoImp(ParentHomeDS(backend.client), backend.userData))
        vm.requestHomeData()
        // The wait ends on either outcome, so a failed request reaches the assertions instead of
        // looping.
        awaitMain { vm.homeDataState.uiModel.value.isSuccess || vm.homeDataState.uiModel.value.error != null }
        assertEquals(listOf("1"), vm.homeDataState.uiModel.value.data.nurseries.map { it.id })
        assertEquals(listOf("Spring Picnic", "Puppet Show"), vm.homeDataState.uiModel.value.data.events.map { it.title })

        // A child of another parent: the server answers 400, which the repository turns into an
        // empty home.
        runBlocking { backend.userData.saveSelectedCurrentStudent(StudentEntity(id = "999")) }
        // The same view model is asked again, so its ui model still holds the first request's
        // successful data at first.
        vm.requestHomeData()
        // The wait needs loading to be false and the nurseries list to be empty. Waiting only for
        // success could end on the old state.
        awaitMain { !vm.homeDataState.uiModel.value.loading && vm.homeDataState.uiModel.value.data.nurseries.isEmpty() }
        assertEquals(emptyList<Any>(), vm.homeDataState.uiModel.value.data.nurseries)
    }

    @Test
    fun notificationsShowTheirDatesIn12HourForm() {
        signIn(31, UserType.PARENT)
        val vm = NotificationsViewModel(NotificationsRepoImp(NotificationsDS(backend.client), backend.userData))
        vm.requestNotifications()
        awaitMain { vm.notifications.uiModel.value.isSuccess || vm.notifications.uiModel.value.error != null }
        // Each date reads as day, short month, year, then a 12-hour time with AM or PM, for
        // example "14 Dec 2026 02:05 PM". The list is newest first.
        assertEquals(listOf("14 Dec 2026 02:05 PM", "01 Dec 2026 08:30 AM"), vm.notifications.data.map { it.date })
    }

    @Test
    fun bannersLandInTheListInTheirOrder() {
        signIn(31, UserType.PARENT)
        val vm = BannersViewModel(BannersRepoImp(BannersDS(backend.client), backend.userData), backend.userData)
        vm.requestBanners()
        awaitMain { vm.banners.uiModel.value.isSuccess || vm.banners.uiModel.value.error != null }
        // The parent gets both ads, and the view model keeps the repository's order: 51, then 52.
        assertEquals(listOf("51", "52"), vm.banners.data.map { it.id })
    }

    @Test
    fun timetableSelectsTheDayAndADayWithoutSessionsIsNotFound() {
        signIn(21, UserType.TEACHER)
        val vm = TimeTableViewModel(TimeTableRepository(TimeTableRemoteDataSource(backend.client), backend.userData), backend.userData)
        // With 0, the first day of the seven comes back selected, as the isSelected list shows.
        vm.requestTeacherTimeTable(0)
        // The wait ends once the days are filled or an error is set, because this model's state is
        // checked by its data, not by isSuccess.
        awaitMain { vm.days.uiModel.value.data.isNotEmpty() || vm.days.uiModel.value.error != null }
        val week = vm.days.uiModel.value
        assertNull(week.error)
        assertEquals(listOf(true, false, false, false, false, false, false), week.data.map { it.isSelected })
        assertEquals(listOf("Arabic", "Art"), week.data[0].sessions?.map { it.subject })
        // A day the teacher has no sessions on shows as not found.
        val empty = week.data.indexOfFirst { it.sessions.isNullOrEmpty() }
        // indexOfFirst gives the first day whose sessions are null or empty. It would give -1 only
        // if every day had sessions.
        vm.selectDay(empty)
        awaitMain { vm.days.uiModel.value.error != null }
        // Selecting an empty day sets an error of kind NOT_FOUND on the days' ui model.
        assertEquals(CustomException.Kind.NOT_FOUND, vm.days.uiModel.value.error?.kind)
    }
}
