package attendance

import android.app.Application
import com.soldenor.modules.base.data.ClassesUsersRepoImp
import com.soldenor.modules.base.data.source.ClassesUsersDS
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
}
