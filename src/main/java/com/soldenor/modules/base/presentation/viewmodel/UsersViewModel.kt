/*
 * Keeps a list of users of one user type and reloads it from the search query. initialize starts a
 * collector on its own IO scope, which is replaced on each call and cancelled in onCleared; each
 * query value goes to requestUsers, which clears the list and then dispatches by type. Selection
 * lives in the rows themselves: toggleUser changes it, getSelectedUsers reads it back, and
 * previousSelectedUsers lets rows be matched by id to an earlier choice.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.local.UserType
import com.obberex.base.ui.state.MutableListState
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.UserItem
import repository.ClassesUsersRepo

class UsersViewModel(internal val repository: ClassesUsersRepo) : BaseViewModel() {

    private var scope: CoroutineScope? = null

    override fun onCleared() {
        scope?.cancel()
        scope = null
    }

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> get() = _loadingState

    private val _searchText = MutableStateFlow("")
    private val searchQuery: StateFlow<String> = _searchText

    val usersState by lazy { MutableListState<UserItem>() }

    // Users selected previously, matched against loaded rows
    private val previousSelectedUsers = MutableStateFlow<List<UserItem>>(emptyList())

    fun getSelectedUsers(): ArrayList<UserItem>  {
        return ArrayList(usersState.data.filter {
            it.isSelected
        })
    }

    fun initialize(userType: UserType) {
        // Cancelling first keeps only one query collector running when initialize is called again,
        // for example with another user type.
        scope?.cancel()
        val searchScope = CoroutineScope(Dispatchers.IO)
        scope = searchScope
        searchScope.launch {
            // A StateFlow hands its current value to a new collector, so the first request runs at
            // once with the empty query.
            searchQuery.collect { query ->
                requestUsers(userType, null, query)
            }
        }
    }

    fun requestUsers(userType: UserType, selectedClass: ClassUI?, searchText: String?) {

        usersState.showData(mutableListOf(), true)

        when (userType) {
            UserType.STUDENT -> requestChildren(selectedClass?.id, searchText)
            UserType.PARENT -> requestParents(selectedClass?.id, searchText)
            UserType.TEACHER -> requestTeachersList(selectedClass?.id, searchText)
            else -> {}
        }
    }

    fun updatePreviousSelectedUsers(users: List<UserItem>) {
        viewModelScope.launch { previousSelectedUsers.emit(users) }
    }

    fun showParents(showEmptyCount: Boolean) {
        viewModelScope.launch { _loadingState.emit(showEmptyCount) }
    }

    internal fun UserItem.matchPreviousSelection(): UserItem {
        // Matching is by id alone, so an earlier item whose other fields differ still counts as
        // chosen.
        val previous = previousSelectedUsers.value.find { it.id == this.id }
        return copyWithIsChecked(previous != null)
    }

    fun toggleUser(user: UserItem) {
        usersState.showData(usersState.data.map { item ->
            if (item.id == user.id) {
                // Non-editable rows keep their flag, so toggling can neither add them to nor drop
                // them from getSelectedUsers.
                if (item.isEditable)
                    item.copyWithIsChecked(!item.isSelected)
                else
                    item
            } else
                item
        }, true)
    }
}
