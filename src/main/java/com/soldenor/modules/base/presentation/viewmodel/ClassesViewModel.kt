package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import model.CountryItem
import repository.ClassesUsersRepo

class ClassesViewModel(private val repository: ClassesUsersRepo,
                       private val userDataSource: UserDataStore,
                       private val localDataSource: com.soldenor.core.data.local.AppSharedRepository
) : BaseViewModel() {
    
    /**
     * Shared by every instance of this view model, since it lives in the companion object.
     */
    companion object {
        var defaultClasses = listOf<ClassUI>()
    }
    
    // Community context
    var community: com.soldenor.modules.community.presentation.uimodel.CommunityUI? = null

    private val _classesState = MutableState<List<ClassUI>>(emptyList())
    private val _selectedClassFlow = MutableStateFlow(ClassUI.empty())
    
    // Selected student
    var student: StudentEntity? = null
    
    // Last class whose users were requested; used to skip duplicate requests
    var requestedUsersClass: String? = null
    
    /**
     * Emits the first class as the selected one and flags that same instance as selected. An empty
     * list emits nothing and is returned unchanged.
     */
    private suspend fun selectFirstClass(data: List<ClassUI>): List<ClassUI> {
        data.firstOrNull()?.let { _selectedClassFlow.emit(it) }
        data.getOrNull(0)?.isSelected = true
        return data
    }

    fun requestChildClasses() {
        viewModelScope.launch {
            _classesState.requestChildClasses(studentIdForLogic = student?.id, selectFirstClass = ::selectFirstClass)
        }
    }

    /**
     * Always selects the first loaded class; requestClasses lets the caller opt out through
     * selectFirst.
     */
    fun requestTeacherClasses(isSchoolOwner: Boolean) {
        viewModelScope.launch {
            _classesState.requestTeacherClasses(userDataSource, repository, isSchoolOwner = isSchoolOwner, selectFirstClass = true, communityId = community?.id)
        }
    }

    val state by lazy { MutableState<List<CountryItem>>(emptyList()) }

    // Currently unused
    private val isLoading = MutableStateFlow(false)

    fun requestAllClasses(selectedClasses: List<ClassUI>) {
        viewModelScope.launch {
            _classesState.requestAllClasses(repository = repository, selectedClasses = selectedClasses)
        }
    }

    /**
     * Students and parents both load child classes, and selectFirst has no effect on that path.
     * Teachers and nursery owners share the teacher request; any other user type loads nothing.
     */
    fun requestClasses(
        userType: UserType, selectFirst: Boolean = true,
        isSchoolOwner: Boolean = false
    ) {
        when (userType) {
            UserType.STUDENT -> {
                requestChildClasses()
            }
            UserType.PARENT -> {
                requestChildClasses()
            }

            UserType.TEACHER -> {
                viewModelScope.launch {
                    _classesState.requestTeacherClasses(userDataSource, repository, isSchoolOwner = isSchoolOwner, selectFirstClass = selectFirst, communityId = community?.id)
                }
            }
            
            UserType.NURSERY_OWNER -> {
                viewModelScope.launch {
                    _classesState.requestTeacherClasses(userDataSource, repository, isSchoolOwner = isSchoolOwner, selectFirstClass = selectFirst, communityId = community?.id)
                }
            }

            else -> {}
        }
    }


    /**
     * An empty class is ignored, and user types other than student, teacher and parent do nothing.
     */
    fun onClassSelected(
        userType: UserType,
        selectedClass: ClassUI
    ) {
        if (!selectedClass.isEmpty()) {
            when (userType) {
                UserType.STUDENT -> {
                    val classID = selectedClass.id
                    AppLogger.i("AppDebug: requestChildrenWithAttendance classID = $classID , requestedUsersClass = $requestedUsersClass")
                    if (classID.isEmpty() && classID == ClassUI.allClasses().id) {
                        return
                    }
                    // Skip the request when this class was already loaded
                    if (classID != requestedUsersClass) {
                        viewModelScope.launch {
                            state.requestChildrenWithAttendance(classID)
                        }
                    }
                }

                UserType.TEACHER -> {
                    val classID = selectedClass.id
                    if (classID.isEmpty() && classID == ClassUI.allClasses().id) {
                        clearSelection()
                        return
                    }
                    viewModelScope.launch {
                        state.requestTeachersList(classID)
                    }
                }

                UserType.PARENT -> {
                    val classID = selectedClass.id
                    if (classID.isEmpty() && classID == ClassUI.allClasses().id) {
                        clearSelection()
                        return
                    }
                    viewModelScope.launch {
                        state.requestParents(classID)
                    }
                }
                else -> {}
            }
        }
    }

    fun clearSelection() {
        // Unchecks every loaded item in place without requesting data again.
        state.showData(data = state.getData().map { it.copyWithIsChecked(false) })
    }

    fun setSelectedClass(classUI: ClassUI, isPov: Boolean) {
        // Re-selecting the class that is already selected does nothing unless isPov is true, which
        // forces the flow and the flags to be set again.
        val alreadyFound = _selectedClassFlow.value.id == classUI.id
        if (!isPov && alreadyFound) {
            return
        }
        _selectedClassFlow.value = classUI
        val data = _classesState.getData()
        // Flags are rewritten on the existing items, so only items whose id equals the chosen id
        // stay selected.
        data.forEach { it.isSelected = it.id == classUI.id }
        _classesState.showData(data = data)
    }

    /**
     * The index must be inside the loaded list or the lookup throws. An empty list leaves the
     * selection unchanged.
     */
    fun selectClass(index: Int) {
        if (_classesState.getData().isNotEmpty()) {
            _selectedClassFlow.value = _classesState.getData()[index]
            // Builds copies with isSelected true only at the given index, rather than changing the
            // existing items.
            _classesState.showData(data = (_classesState.getData() as MutableList<ClassUI>).mapIndexed { i, item -> item.copy(isSelected = index == i) })
        }
    }
}
