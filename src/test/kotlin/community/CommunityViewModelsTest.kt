/*
 * Builds each community view model by hand over a repository and data source wired to one
 * Backend's client, drives it with the calls its screen makes, then checks both the view model's
 * state and the rows the backend's store holds. JUnit makes a new test instance for each test, so
 * each test gets its own Backend, which tearDown closes. Every request finishes asynchronously, so
 * each step waits with awaitMain on the state it changed before it asserts or makes the next call.
 */
package community

import android.app.Application
import com.soldenor.modules.community.data.CommunityRepoImp
import com.soldenor.modules.community.data.NurseryApplicationRepoImp
import com.soldenor.modules.community.data.repository.WorkingHoursRepoImp
import com.soldenor.modules.community.data.source.CommunityDS
import com.soldenor.modules.community.data.source.NurseryApplicationDS
import com.soldenor.modules.community.data.source.WorkingHoursDS
import com.soldenor.modules.community.exit.data.ExitNurseryRepoImp
import com.soldenor.modules.community.exit.data.source.ExitNurseryDS
import com.soldenor.modules.community.exit.presentation.viewmodel.ExitNurseryViewModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.base.data.source.AppSharedDS
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel
import grade.GradeRepository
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
import start.awaitMain

/** The community view models, each driven as its screen drives it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityViewModelsTest {
    /**
     * Its client backs every data source built below, its store is where the assertions read what
     * the requests changed, and its userData is what the sign-in writes.
     */
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    /**
     * Gives user 31 the same token on the server record and in the app's user data, with a current
     * user who belongs to community 1. Only the profile test calls it. runBlocking makes the saves
     * finish before any view model is built.
     */
    private fun signInParent() = runBlocking {
        backend.store.update("users", 31, mapOf("token" to JsonPrimitive("tok-31")))
        backend.userData.saveToken("tok-31")
        backend.userData.saveCurrentUserData(
            UserEntity(id = "31", firstName = "Omar", token = "tok-31", communitiesUI = listOf(CommunityUI(id = "1", name = "Sunny Garden Nursery")))
        )
    }

    @Test
    fun applyingSendsTheFormAndShowsSuccess() {
        val viewModel = NurseryApplicationViewModel(NurseryApplicationRepoImp(NurseryApplicationDS(backend.client)))
        // Fills every form field but the nursery and the outside-nursery choice, which these
        // arguments do not cover.
        viewModel.updateParamFields(childName = "Sara", childGender = "female", childBirthDate = "2021-01-01", cityID = "5", districtID = "51",
            gradeID = "1", contactNumber = "01012345678", address = "12 Olaya Street", fatherName = "Ali", fatherJob = "Engineer",
            motherName = "Huda", motherJob = "Doctor")
        // Those two go on a copy of the state's data, so what is submitted is the copy and not the
        // view model's own state.
        val form = viewModel.applicationState.state.data.copy(nurseryID = "1", outsideNursery = false)
        viewModel.submitApplication(form.id, form)
        awaitMain { viewModel.applicationState.state.isSuccess }
        // A single stored row shows that one submit sends the form once.
        assertEquals("Sara", backend.store.all("applications").single()["childName"]!!.jsonPrimitive.content)
    }

    @Test
    fun profileHoursJoinAndLeave() {
        signInParent()
        val profile = CommunityViewModel(CommunityRepoImp(CommunityDS(backend.client), backend.userData))
        // The arguments are the community id and the user id. Joining and leaving below act on the
        // same community, so this load comes first.
        profile.loadCommunityDetails("1", "31")
        awaitMain { profile.getCommunityDetails().state.isSuccess }
        assertEquals("Sunny Garden Nursery", profile.getCommunityDetails().data.name)
        profile.joinPortal("SUNNY1", "Adam's father")
        // requestState.data turns true once the join request is answered; the server then holds
        // exactly one join_requests row.
        awaitMain { profile.requestState.data }
        assertEquals(1, backend.store.all("join_requests").size)

        val hours = WorkingHoursViewModel(WorkingHoursRepoImp(WorkingHoursDS(backend.client)))
        hours.requestWorkingHours("1")
        // Community 1 has two working-hour entries on the stub server, so the wait ends only once
        // the list has arrived whole.
        awaitMain { hours.workingHourRes.data.size == 2 }

        val leave = ExitNurseryViewModel(ExitNurseryRepoImp(ExitNurseryDS(backend.client), backend.userData))
        leave.exitNursery("1", "31")
        awaitMain { leave.nurseryState.data }
        // Leaving clears the user's school_id on the server record to JSON null rather than
        // removing the key.
        assertEquals(JsonNull, backend.store.get("users", 31)!!["school_id"])
    }

    @Test
    fun theFormsGradePickerListsTheGradesAndMarksTheChosenOne() {
        val shared = AppSharedViewModel(GradeRepository(AppSharedDS(backend.client)))
        shared.requestGrades()
        awaitMain { shared.grades.data.isNotEmpty() }
        // The grades arrive in the server's order: Nursery, KG1, KG2.
        assertEquals(listOf("Nursery", "KG1", "KG2"), shared.grades.data.map { it.title })
        shared.selectGrade(shared.grades.data[1])
        assertEquals("KG1", shared.selectedGrade.value.title)
        // Selecting index 1 marks only that grade; the other two stay unselected.
        assertEquals(listOf(false, true, false), shared.grades.data.map { it.isSelected })
    }
}
