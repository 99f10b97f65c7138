/*
 * Loads a nursery's working hours into a list state once. requestWorkingHours skips the request
 * while the list holds data. Otherwise it launches loadWorkingHours, which takes the repository's
 * first result and replaces the list. A failure only prints its stack trace and leaves the list
 * unchanged.
 */
package com.soldenor.modules.community.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.modules.community.data.repository.WorkingHoursRepoImp
import com.soldenor.modules.community.data.model.WorkingHoursModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class WorkingHoursViewModel(
    private val repository: WorkingHoursRepoImp
) : BaseViewModel() {
    
    /** The nursery's days with their shifts. */
    val workingHourRes by lazy {
        MutableListState<WorkingHoursModel>(emptyList())
    }
    
    fun requestWorkingHours(communityId: String){
        // The guard looks only at whether the list is empty, not at communityId.
        if (workingHourRes.data.isNotEmpty()) return
        viewModelScope.launch {
            loadWorkingHours(communityId)
        }
    }

    private suspend fun loadWorkingHours(communityId: String) {
        try {
            // getOrThrow turns a failed result into an exception, which the catch below receives.
            val response = repository.getWorkingHours(communityId).first().getOrThrow()
            // An empty answer stores an empty list, so the next call loads again.
            workingHourRes.showData(response, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
