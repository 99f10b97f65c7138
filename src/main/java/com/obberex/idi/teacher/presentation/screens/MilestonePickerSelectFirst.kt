package com.obberex.idi.teacher.presentation.screens

import U0.D0_2
import U0.W_2
import milestone.MilestoneDomain

// Preselects the first domain while the search is blank and nothing is selected
internal suspend fun milestonePickerSelectFirst(
    viewModel: com.obberex.idi.teacher.presentation.viewmodel.IDIMilestonePickerViewModel,
    query: W_2<String>,
    domains: D0_2<List<*>>,
    selectedDomain: W_2<Set<*>>,
) {
    // The empty check comes before first(), and a typed search or an existing pick is never
    // overridden.
    if (query.value.isBlank() && domains.value.isNotEmpty() && selectedDomain.value.isEmpty()) {
        // Any item that is not a MilestoneDomain fails this cast.
        val firstDomain = (domains.value.first() as MilestoneDomain).id
        viewModel.selectDomain(firstDomain)
    }
}
