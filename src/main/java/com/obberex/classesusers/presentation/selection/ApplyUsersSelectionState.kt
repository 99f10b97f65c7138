/*
 * Marks users as loading, records the pending-clear flag, and starts a non-search user fetch whose
 * student mode follows expanded.
 */
package com.obberex.classesusers.presentation.selection

import com.obberex.classesusers.presentation.ClassesSelectorViewModel

public fun applyUsersSelectionState(
    viewModel: ClassesSelectorViewModel,
    clearSelection: Boolean,
    expanded: Boolean,
) {
    viewModel.isLoadingUsers.value = true
    viewModel.hasPendingClear.value = clearSelection
    // Both selections are emptied only when no clear is pending.
    if (!clearSelection) {
        viewModel.selectedIds.value = emptySet()
        viewModel.selectedUserIds.value = emptySet()
    }
    viewModel.fetchUsers(isSearch = false, isStudents = expanded)
}
