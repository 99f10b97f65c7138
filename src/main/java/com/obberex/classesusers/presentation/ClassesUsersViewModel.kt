package com.obberex.classesusers.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableListState
import com.obberex.classesusers.data.repository.UsersRepository
import com.obberex.core.contract.UserType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.ClassItem

/**
 * Picking users class by class: the teacher's classes, each class's users (of [userType]) loaded
 * when the class opens, and the chosen user ids.
 */
class ClassesUsersViewModel(
    val repository: UsersRepository,
    val userType: UserType = UserType.PARENT,
) : ViewModel() {
    val classes = MutableListState<ClassItem>()
    val classLoading = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val selectedUserIds = MutableStateFlow<Set<String>>(emptySet())

    /** The classes as last loaded without error. */
    var loadedClasses: List<ClassItem> = emptyList()

    fun loadClasses(refresh: Boolean = false, loadAlsoUsers: Boolean = false) {
        viewModelScope.launch { loadClasses(this@ClassesUsersViewModel, refresh, loadAlsoUsers) }
    }

    fun loadUsers(classId: String) {
        viewModelScope.launch { loadUsersForClass(this@ClassesUsersViewModel, classId) }
    }

    /** Loads the users of every class that has none yet, one class after another. */
    suspend fun loadAllClassesUsers(items: List<ClassItem>) {
        items.forEach { loadUsersForClass(this, it.id) }
    }

    fun toggleUser(userId: String) {
        selectedUserIds.value = selectedUserIds.value.let { if (userId in it) it - userId else it + userId }
        updateSelectionState()
    }

    fun selectAll(classId: String) {
        selectAllUsersInClass(this, classId)
        updateSelectionState()
    }

    fun deselectAll(classId: String) {
        deselectAllUsersInClass(this, classId)
        updateSelectionState()
    }

    /** Marks each shown user as selected or not by [selectedUserIds]. */
    fun updateSelectionState() {
        val chosen = selectedUserIds.value
        val updated = classes.data.map { item ->
            item.copy(users = item.users.map { it.copy(selected = it.id in chosen) })
        }
        if (updated != classes.data) classes.showData(updated, clear = true)
    }

    val selectedUsers: List<model.UserItem>
        get() = classes.data.flatMap { it.users }.filter { it.id in selectedUserIds.value }.distinctBy { it.id }
}
