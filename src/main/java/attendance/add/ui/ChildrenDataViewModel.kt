package attendance

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.ClassesUsersRepo

/**
 * The children of one class, for the children destination of the add-attendance flow
 * (ParentListDataFrame). Requested in that destination, so each visit starts empty.
 */
class ChildrenDataViewModel(
    private val repository: ClassesUsersRepo,
) : BaseViewModel() {

    val childrenState = MutableState(emptyList<StudentEntity>())

    /** The class whose children were last asked for; asking again for it does nothing. */
    private var requestedClassId: String? = null

    private var loadJob: Job? = null

    fun loadChildren(classId: String) {
        if (classId.isEmpty() || classId == requestedClassId) return
        requestedClassId = classId
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            childrenState.setLoading()
            try {
                childrenState.showData(repository.getChildrenList(classId, ""))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                requestedClassId = null
                childrenState.showError(e, false)
            }
        }
    }
}
