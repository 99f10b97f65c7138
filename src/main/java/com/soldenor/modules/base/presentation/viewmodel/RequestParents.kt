/*
 * Loads parents for a class id and search query and feeds the mapped, selection-matched items into
 * usersState. It then marks an empty successful result as not found, like the children and teacher
 * loaders.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.base.data.CustomException
import com.soldenor.core.extensions.collectListToObservableResource
import kotlinx.coroutines.launch
import mapper.toUserUi

fun UsersViewModel.requestParents(
    classId: String?,
    searchQuery: String?,
) {
    viewModelScope.launch {
        collectListToObservableResource(
            {
                // This is the same repository call that requestParentsForSearch makes with a blank
                // class id.
                repository.getParentsList(classId, searchQuery)
                    .map {
                        it.toUserUi().matchPreviousSelection()
                    }
            },
            usersState,
            withRefresh = true
        )
        // An empty answer shows as not found (app/viewmodel/ViewModelAction, variants 0-3, is the
        // compiled form of this step).
        if (usersState.state.isSuccess && usersState.data.isEmpty())
            // Reads usersState only after collection has finished.
            usersState.showError(CustomException.notFound(null), true)
    }
}
