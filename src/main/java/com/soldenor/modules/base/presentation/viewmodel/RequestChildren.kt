/*
 * Loads children for a class id and search query in the view model's scope. Each item is mapped to
 * UserUi with its earlier selection restored, and the list is handed to
 * collectListToObservableResource along with usersState and refresh enabled.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.base.data.CustomException
import com.soldenor.core.extensions.collectListToObservableResource
import kotlinx.coroutines.launch
import mapper.toUserUi

fun UsersViewModel.requestChildren(
    classId: String?,
    searchQuery: String?,
) {
    viewModelScope.launch {
        collectListToObservableResource(
            {
                // Mapping runs inside the lambda, so the state receives items that are already
                // converted.
                repository.getChildrenList(classId, searchQuery)
                    .map {
                        it
                            .toUserUi()
                            .matchPreviousSelection()
                    }
            },
            usersState,
            withRefresh = true
        )
        // An empty answer shows as not found (app/viewmodel/ViewModelAction, variants 0-3, is the
        // compiled form of this step).
        if (usersState.state.isSuccess && usersState.data.isEmpty())
            // This check runs only after the collection call returns, so it reads the state that
            // call left behind.
            usersState.showError(CustomException.notFound(null), true)
    }
}
