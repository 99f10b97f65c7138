/*
 * Tests ChildrenDataViewModel.loadChildren against a teacher signed in on the stub backend. An
 * empty class id is skipped, and asking again for the same id sends no new request. A late answer
 * for an earlier class must not overwrite the class now selected. The second test wraps
 * ClassesUsersRepoImp in a delegating repo that holds class 11's answer until a
 * CompletableDeferred is completed, and records when that call has ended.
 */
package attendance

import android.app.Application
import com.soldenor.modules.base.data.ClassesUsersRepoImp
import com.soldenor.modules.base.data.source.ClassesUsersDS
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.ClassesUsersRepo
import start.Backend
import start.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChildrenDataViewModelTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aClassChildrenAreLoadedOnceAndAnEmptyClassIsIgnored() {
        runBlocking { backend.signInTeacher() }
        val vm = ChildrenDataViewModel(ClassesUsersRepoImp(ClassesUsersDS(backend.client), backend.userData, backend.shared))

        // An empty id must leave the state not loading right after the call, with no wait.
        vm.loadChildren("")
        assertEquals(false, vm.childrenState.state.loading)

        vm.loadChildren("11")
        awaitMain { vm.childrenState.state.isSuccess }
        assertEquals(listOf("Lina"), vm.childrenState.data.map { it.firstName })

        // Asking again for the same class sends nothing: the list stays as it is, not loading.
        vm.childrenState.showData(emptyList())
        vm.loadChildren("11")
        assertEquals(emptyList<Any>(), vm.childrenState.data)
        assertEquals(false, vm.childrenState.state.loading)
    }

    /** The class changes while Butterflies' children are still loading: their late answer leaves Bees' children shown. */
    @Test
    fun anEarlierClassAnsweringLateDoesNotReplaceTheChildrenOfTheClassNowSelected() {
        runBlocking { backend.signInTeacher() }
        val real = ClassesUsersRepoImp(ClassesUsersDS(backend.client), backend.userData, backend.shared)
        val butterfliesAnswer = CompletableDeferred<Unit>()
        var butterfliesDone = false
        val vm = ChildrenDataViewModel(object : ClassesUsersRepo by real {
            // Only class 11 is held back; any other id goes straight to the real repo.
            override suspend fun getChildrenList(classId: String?, name: String?): List<StudentEntity> {
                if (classId != "11") return real.getChildrenList(classId, name)
                try {
                    // The real answer is fetched first, then held until the test completes
                    // butterfliesAnswer. finally sets butterfliesDone whether the call returns or
                    // is cancelled.
                    return real.getChildrenList(classId, name).also { butterfliesAnswer.await() }
                } finally {
                    butterfliesDone = true
                }
            }
        })

        vm.loadChildren("11")
        // Class 12 is requested while class 11's call is still waiting.
        vm.loadChildren("12")
        // Class 12 answers first, so the state reaches success while class 11 is still held.
        awaitMain { vm.childrenState.state.isSuccess }
        butterfliesAnswer.complete(Unit)
        // This waits for class 11's call to end, by return or by cancel, so the assertion below
        // sees anything its answer changed.
        awaitMain { butterfliesDone }
        // "42" is the child of class 12, which must still be shown after class 11's late answer.
        assertEquals(listOf("42"), vm.childrenState.data.map { it.id })
    }
}
