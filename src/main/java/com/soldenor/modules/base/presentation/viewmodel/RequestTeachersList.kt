/*
 * Loads teachers for a class id and search query, maps each item to UserUi with its earlier
 * selection restored, and collects the result into usersState with refresh enabled. An empty
 * successful result then becomes a not-found error.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.base.data.CustomException
import com.soldenor.core.extensions.collectListToObservableResource
import kotlinx.coroutines.launch
import mapper.toUserUi

fun UsersViewModel.requestTeachersList(
    classId: String?,
    searchQuery: String?,
) {
    viewModelScope.launch {
        collectListToObservableResource(
            {
                repository.getTeachersList(classId, searchQuery)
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
            // Runs after collection returns, so it sees the final state.
            usersState.showError(CustomException.notFound(null), true)
    }
}
