package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.collectListToObservableResource
import kotlinx.coroutines.launch
import mapper.toUserUi

/**
 * Loads children for classId and searchQuery into usersState, clearing the old list first.
 */
fun UsersViewModel.requestChildren(
    classId: String?,
    searchQuery: String?,
) {
    viewModelScope.launch {
        // navAction pairs this same function with classId as its data.
        collectListToObservableResource(
            {
                repository.getChildrenList(classId, searchQuery)
                    .map {
                        // Every item goes through matchPreviousSelection before it reaches
                        // usersState.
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
