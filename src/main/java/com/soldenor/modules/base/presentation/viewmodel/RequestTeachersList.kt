package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.collectListToObservableResource
import kotlinx.coroutines.launch
import mapper.toUserUi

/**
 * Loads teachers for classId and searchQuery into usersState, replacing the current list.
 */
fun UsersViewModel.requestTeachersList(
    classId: String?,
    searchQuery: String?,
) {
    viewModelScope.launch {
        collectListToObservableResource(
            {
                repository.getTeachersList(classId, searchQuery)
                    .map {
                        // Each item goes through matchPreviousSelection before it is emitted.
                        it
                            .toUserUi()
                            .matchPreviousSelection()
                    }
            },
            usersState,
            withRefresh = true
        )
    }
}
