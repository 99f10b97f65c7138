package com.obberex.classesusers.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableListState
import com.obberex.classesusers.data.repository.UsersRepository
import com.obberex.core.contract.UserType
import com.obberex.core.extensions.CoroutineExtensions
import com.obberex.core.extensions.LoadingType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapper.toClassItem
import mapper.toUserItems
import model.ClassItem
import model.UserItem

/**
 * The class picker of a form (album, chat, post audience): the classes, the chosen classes, and
 * the users of the chosen classes of [selectedUserType] with the chosen users. It is shown in a
 * bottom sheet ([sheetVisible]).
 */
class ClassesSelectorViewModel(private val repository: UsersRepository) : ViewModel() {
    val classes = MutableListState<ClassItem>()
    val users = MutableListState<UserItem>()

    val selectedIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedClasses get() = selectedIds
    val selectedUserIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedUsers get() = selectedUserIds

    val isLoadingUsers = MutableStateFlow(false)
    private var usersJob: Job? = null
    private var usersRequest = 0
    val hasPendingClear = MutableStateFlow(false)
    val filterState = MutableStateFlow<Map<String, String>>(emptyMap())
    val sheetVisible = MutableStateFlow(false)

    var selectedUserType: UserType? = UserType.PARENT
    val userTypeFlow = MutableStateFlow<UserType?>(UserType.PARENT)
    val selectedUserTypeState get() = userTypeFlow

    fun loadClasses(showLoading: Boolean = true, forceRefresh: Boolean = false) =
        viewModelScope.launch {
            if (showLoading) classes.setLoading(if (forceRefresh && classes.data.isNotEmpty()) LoadingType.REFRESH else LoadingType.INITIAL)
            CoroutineExtensions.loadList(
                list = { repository.getClasses(forceRefresh).map { it.toClassItem() } },
                state = classes,
            )
        }

    /** Chooses one class alone and loads its users. */
    fun selectClass(classId: String) {
        selectedIds.value = setOf(classId)
        fetchUsers(isSearch = false, isStudents = selectedUserType == UserType.STUDENT)
    }

    fun toggleClass(classId: String) {
        selectedIds.value = selectedIds.value.let { if (classId in it) it - classId else it + classId }
        fetchUsers(isSearch = false, isStudents = selectedUserType == UserType.STUDENT)
    }

    fun toggleUser(userId: String) {
        selectedUserIds.value = selectedUserIds.value.let { if (userId in it) it - userId else it + userId }
    }

    /** Chooses every class (or none); with [refresh] the classes are asked again first. */
    fun updateSelection(selected: Boolean, refresh: Boolean) {
        val reload = if (refresh) loadClasses(showLoading = false, forceRefresh = true) else null
        // Choosing every class after a refresh waits for it, so the reloaded classes are chosen.
        if (selected && reload != null) viewModelScope.launch { reload.join(); selectedIds.value = classes.data.map { it.id }.toSet() }
        else selectedIds.value = if (selected) classes.data.map { it.id }.toSet() else emptySet()
        if (!selected) selectedUserIds.value = emptySet()
    }

    fun updateSheetState(show: Boolean, refresh: Boolean) {
        sheetVisible.value = show
        if (show && (refresh || classes.data.isEmpty())) loadClasses(showLoading = classes.data.isEmpty(), forceRefresh = refresh)
    }

    /** Loads the users of the chosen classes: children with [isStudents], else of the chosen type. */
    fun fetchUsers(isSearch: Boolean, isStudents: Boolean) {
        val type = if (isStudents) UserType.STUDENT else selectedUserType ?: UserType.PARENT
        val classIds = selectedIds.value.toList()
        val request = ++usersRequest
        usersJob?.cancel()
        usersJob = viewModelScope.launch {
            isLoadingUsers.value = true
            try {
                CoroutineExtensions.loadList(
                    list = { classIds.flatMap { toUserItems(repository.getUsersForClass(it, type)) }.distinctBy { it.id } },
                    state = users,
                )
                if (hasPendingClear.value) {
                    selectedUserIds.value = emptySet()
                    hasPendingClear.value = false
                }
            } finally {
                if (request == usersRequest) isLoadingUsers.value = false
            }
        }
    }

    /** Reloads the users list; [kind] 3 asks for the children of the chosen classes. */
    fun loadUsers(kind: Int) = fetchUsers(isSearch = false, isStudents = kind == 3)
}
