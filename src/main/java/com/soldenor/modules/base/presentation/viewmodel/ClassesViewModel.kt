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
import com.soldenor.core.extensions.collectStateToObservableResource
import model.UserItem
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
    private val _selectedClassFlow = MutableStateFlow(ClassUI(""))

    /** The loaded classes (loading, error, data). */
    val classesState: MutableState<List<ClassUI>> get() = _classesState

    /** The class whose users are shown; no class is ClassUI(""). */
    val selectedClassFlow: MutableStateFlow<ClassUI> get() = _selectedClassFlow
    val selectedClass: MutableStateFlow<ClassUI> get() = _selectedClassFlow
    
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
            _classesState.collectStateToObservableResource { selectFirstClass(repository.getChildClasses()) }
        }
    }

    /** The teacher's classes (a nursery owner's: every class of the nursery), first one selected when [selectFirstClass]. */
    private suspend fun loadTeacherClasses(selectFirstClass: Boolean) {
        _classesState.collectStateToObservableResource {
            val classes = repository.getTeacherClasses()
            if (selectFirstClass) selectFirstClass(classes) else classes
        }
    }

    /**
     * Always selects the first loaded class; requestClasses lets the caller opt out through
     * selectFirst.
     */
    fun requestTeacherClasses(isSchoolOwner: Boolean) {
        viewModelScope.launch {
            loadTeacherClasses(selectFirstClass = true)
        }
    }

    /** The users of the selected class (children, teachers or parents), with their chosen flags. */
    val state by lazy { MutableState<List<UserItem>>(emptyList()) }
    val usersState: MutableState<List<UserItem>> get() = state

    // Currently unused
    private val isLoading = MutableStateFlow(false)

    fun requestAllClasses(selectedClasses: List<ClassUI>) {
        viewModelScope.launch {
            // The teacher's classes, with the given ones marked selected.
            val chosen = selectedClasses.map { it.id }.toSet()
            _classesState.collectStateToObservableResource {
                repository.getTeacherClasses().map { it.copy(isSelected = it.id in chosen) }
            }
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
                    loadTeacherClasses(selectFirstClass = selectFirst)
                }
            }
            
            UserType.NURSERY_OWNER -> {
                viewModelScope.launch {
                    loadTeacherClasses(selectFirstClass = selectFirst)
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
                    AppLogger.d("AppDebug: requestChildrenWithAttendance classID = $classID , requestedUsersClass = $requestedUsersClass")
                    if (classID.isEmpty() || classID == ClassUI.allClasses().id) {
                        return
                    }
                    // Skip the request when this class was already loaded
                    if (classID != requestedUsersClass) {
                        requestedUsersClass = classID
                        viewModelScope.launch {
                            state.collectStateToObservableResource {
                                repository.getChildrenList(classID, "").map { UserItem(it.id, it.name.trim(), it.profileImage) }
                            }
                        }
                    }
                }

                UserType.TEACHER -> {
                    val classID = selectedClass.id
                    if (classID.isEmpty() || classID == ClassUI.allClasses().id) {
                        clearSelection()
                        return
                    }
                    viewModelScope.launch {
                        state.collectStateToObservableResource { repository.getTeachersList(classID, "").map { it.toUserItem() } }
                    }
                }

                UserType.PARENT -> {
                    val classID = selectedClass.id
                    if (classID.isEmpty() || classID == ClassUI.allClasses().id) {
                        clearSelection()
                        return
                    }
                    viewModelScope.launch {
                        state.collectStateToObservableResource { repository.getParentsList(classID, "").map { it.toUserItem() } }
                    }
                }
                else -> {}
            }
        }
    }

    fun clearSelection() {
        // Unchecks every loaded item in place without requesting data again.
        state.showData(state.data.map { it.copy(selected = false) })
    }

    fun setSelectedClass(classUI: ClassUI, forceReselect: Boolean) {
        // Re-selecting the class that is already selected does nothing unless forceReselect is
        // true, which forces the flow and the flags to be set again.
        val alreadyFound = _selectedClassFlow.value.id == classUI.id
        if (!forceReselect && alreadyFound) {
            return
        }
        _selectedClassFlow.value = classUI
        val data = _classesState.data
        // Flags are rewritten on the existing items, so only items whose id equals the chosen id
        // stay selected.
        data.forEach { it.isSelected = it.id == classUI.id }
        _classesState.showData(data)
    }

    /**
     * The index must be inside the loaded list or the lookup throws. An empty list leaves the
     * selection unchanged.
     */
    fun selectClass(index: Int) {
        if (_classesState.data.isNotEmpty()) {
            _selectedClassFlow.value = _classesState.data[index]
            // Builds copies with isSelected true only at the given index, rather than changing the
            // existing items.
            _classesState.showData(_classesState.data.mapIndexed { i, item -> item.copy(isSelected = index == i) })
        }
    }

    /** Loads the classes the signed-in user sees (the screens' own user type decides which). */
    fun loadClassesForUserType(userType: UserType) = requestClasses(userType)

    /** Loads the classes for the signed-in user's own type. */
    fun loadClasses() {
        viewModelScope.launch { requestClasses(localDataSource.getUserType()) }
    }

    /** Loads the [usersType] members of [classUI]; [refresh] asks again even for the class last asked. */
    fun loadClassMembers(usersType: UserType, classUI: ClassUI, refresh: Boolean) {
        if (refresh) requestedUsersClass = null
        onClassSelected(usersType, classUI)
    }

    /** Flips the chosen flag of [user]. */
    fun selectUser(user: UserItem) {
        state.showData(state.data.map { if (it.id == user.id) it.copy(selected = !it.selected) else it })
    }

    /** Chooses every loaded user, or none. */
    fun selectAllUsers(checked: Boolean) {
        state.showData(state.data.map { it.copy(selected = checked) })
    }

    /** The users chosen so far. */
    fun getSelectedUsers(): List<UserItem> = state.data.filter { it.selected }
}

private fun com.soldenor.modules.usermanagement.presentation.entity.UserEntity.toUserItem() =
    UserItem(id = id, name = listOfNotNull(firstName, lastName).joinToString(" ").trim(), image = profileImage)
