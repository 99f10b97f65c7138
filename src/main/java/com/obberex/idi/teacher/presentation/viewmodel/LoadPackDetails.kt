/*
 * Fetches the details of one milestone within a pack and runs that request through executeRequest
 * with packDetailsState as its target state.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import com.obberex.core.extensions.executeRequest

// ─── IDIMilestonePickerViewModel ─────────────────────────────────────────────

private suspend fun IDIMilestonePickerViewModel.loadPackDetails(packId: String, milestoneId: String) {
    suspend {
        repository.fetchPackDetails(packId, milestoneId)
    }.executeRequest(packDetailsState)
}
