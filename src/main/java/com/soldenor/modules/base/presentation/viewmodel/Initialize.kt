/*
 * Watches searchQuery in the view model's scope and, once typing pauses, reloads the list for the
 * given user type. Each handler only launches a new coroutine, so a newer query does not cancel a
 * request that has already started.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.data.local.UserType
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class)
fun UsersViewModel.initialize(userType: UserType) {
    viewModelScope.launch {
        // For example, typing "an" and then "ann" within 500 ms gives one request, for "ann". A
        // query equal to the last one is dropped.
        searchQuery
            .debounce(500L)
            .distinctUntilChanged()
            .collectLatest {
                when (userType) {
                    UserType.STUDENT -> {
                        requestChildren("", it)
                    }

                    UserType.TEACHER -> {
                        requestTeachersList("", it)
                    }

                    // Only the parents branch uses the search-specific loader.
                    UserType.PARENT -> {
                        requestParentsForSearch(it)
                    }

                    else -> Unit
                }
            }
    }
}
