/*
 * Exposes a lazily built list state of grouped course items, plus a next-page flag that copies the
 * repository's flag while the view model's scope is alive.
 */
package com.soldenor.modules.community.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.MutableListState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.community.presentation.uimodel.GroupedCoursesUI
import courses.CoursesRepository

class CoursesViewModel constructor(
    val repository : CoursesRepository
) : BaseViewModel() {

    /**
     * Built on first access, starting from an empty mutable list.
     */
    val coursesRes by lazy { MutableListState(mutableListOf<GroupedCoursesUI>()) }

    /**
     * Reads false until the repository flow emits its first value.
     */
    var nextPageState = MutableStateFlow(false)


    init {
        // Mirror the repository's next-page flag into this view model's state
        viewModelScope.launch { repository.getNextPageState().collectLatest { nextPageState.emit(it) } }
    }


    override fun onCleared() {}
}
