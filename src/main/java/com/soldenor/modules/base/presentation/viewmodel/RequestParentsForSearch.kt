/*
 * Searches parents by query alone, passing an empty class id, and maps the items like the other
 * loaders do. It asks collectListToObservableResource to clear the list, passes listResponse as
 * false, and supplies a navAction. It adds no not-found check for an empty result.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.ViewModelAction
import com.soldenor.core.extensions.collectListToObservableResource
import kotlinx.coroutines.launch
import mapper.toUserUi

fun UsersViewModel.requestParentsForSearch(
    searchQuery: String,
) {
    viewModelScope.launch {
        collectListToObservableResource(
            {
                repository.getParentsList(
                    classId = "",
                    query = searchQuery
                )
                    .map {
                        it.toUserUi().matchPreviousSelection()
                    }
            },
            usersState,
            shouldClearList = true,
            navAction = {
                ViewModelAction(
                    action = ::requestParentsForSearch,
                    data = ""
                )
            },
            listResponse = false
        )
    }
}
