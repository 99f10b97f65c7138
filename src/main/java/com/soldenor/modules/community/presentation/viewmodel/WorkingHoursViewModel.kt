package com.soldenor.modules.community.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.modules.community.data.repository.WorkingHoursRepoImp
import com.soldenor.modules.community.presentation.uimodel.WorkingHoursListUI
import kotlinx.coroutines.launch

class WorkingHoursViewModel(
    private val repository: WorkingHoursRepoImp
) : BaseViewModel() {
    
    private val workingHours by lazy { 
        MutableListState(WorkingHoursListUI())
    }
    
    /**
     * After any hours are held, every later call returns early, even one with a different
     * communityId.
     */
    fun requestWorkingHours(communityId: String){
        if (workingHours.data.isNotEmpty()) return
        viewModelScope.launch {
            loadWorkingHours(communityId)
        }
    }

    private suspend fun loadWorkingHours(communityId: String) {
        try {
            val response = repository.getWorkingHours(communityId)
            // Null items store an empty list, so the next call loads again.
            workingHours.updateData(response.data?.items ?: arrayListOf())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
