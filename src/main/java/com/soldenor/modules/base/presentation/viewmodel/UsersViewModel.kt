package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.MutableListState
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.CountryItem
import repository.ClassesUsersRepo

class UsersViewModel(private val repository: ClassesUsersRepo) : BaseViewModel() {

    private var scope: CoroutineScope? = null

    /**
     * This scope is created by initialize rather than taken from viewModelScope, so it has to be
     * cancelled here.
     */
    override fun onCleared() {
        scope?.cancel()
        scope = null
    }

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> get() = _loadingState

    private val _searchText = MutableStateFlow("")
    private val searchQuery: StateFlow<String> = _searchText

    val usersState by lazy { MutableListState<CountryItem>() }

    // Users selected previously, matched against loaded rows
    private val previousSelectedUsers = MutableStateFlow<List<CountryItem>>(emptyList())

    /**
     * Returns a new list, so changes the caller makes do not reach usersState.
     */
    fun getSelectedUsers(): ArrayList<CountryItem>  {
        return ArrayList(usersState.getData().filter {
            it.isSelected
        })
    }

    /**
     * Cancels any earlier search scope so only one collector runs. Collecting a StateFlow delivers
     * its current text at once, so a load starts immediately without a class filter. Later text
     * changes trigger further loads until the scope is cancelled.
     */
    fun initialize(userType: UserType) {
        scope?.cancel()
        val searchScope = CoroutineScope(Dispatchers.IO)
        scope = searchScope
        searchScope.launch {
            searchQuery.collect { query ->
                requestUsers(userType, null, query)
            }
        }
    }

    fun requestUsers(userType: UserType, selectedClass: ClassUI?, searchText: String?) {

        // Empties the list first so rows from the previous query are not shown while the new
        // request runs.
        usersState.showData(mutableListOf(), true)

        when (userType) {
            UserType.STUDENT -> {
                viewModelScope.launch {
                    usersState.requestChildren(repository = repository, classID = selectedClass?.id, query = searchText)
                }
            }

            UserType.PARENT -> {
                viewModelScope.launch {
                    usersState.requestParents(
                        repository = repository,
                        classID = selectedClass?.id, 
                        query = searchText
                    )
                }
            }
            UserType.TEACHER -> {
                viewModelScope.launch {
                    usersState.requestTeachersList(
                        repository = repository,
                        classID = selectedClass?.id, 
                        query = searchText
                    )
                }
            }
            else -> {}
        }
    }

    fun updatePreviousSelectedUsers(users: List<CountryItem>) {
        viewModelScope.launch { previousSelectedUsers.emit(users) }
    }

    fun showParents(showEmptyCount: Boolean) {
        viewModelScope.launch { _loadingState.emit(showEmptyCount) }
    }

    /**
     * Marks the row checked only when its id appears in the previous selection; every other row is
     * left unchecked.
     */
    private fun matchPreviousSelection(studentCore: CountryItem): CountryItem {
        val first = previousSelectedUsers.value.find { it.id == studentCore.id }
        return studentCore.copyWithIsChecked(first != null)
    }

    /**
     * Only rows with the same id that are editable flip their checked state; rows that are not
     * editable keep it.
     */
    fun toggleUser(user: CountryItem) {
        usersState.showData(usersState.getData().map { s ->
            if (s.id == user.id) {
                if (s.isEditable)
                    s.copyWithIsChecked(!s.isSelected)
                else
                    s
            } else
                s
        }, true)
    }
}
