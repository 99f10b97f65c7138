package com.obberex.classesusers.presentation

import kotlinx.coroutines.flow.update

/**
 * Selects the users of a specific class that are flagged as selected.
 *
 * @param viewModel The ClassesUsersViewModel instance.
 * @param classId Class id.
 */
fun selectAllUsersInClass(viewModel: ClassesUsersViewModel, classId: String) {
    val classItem = viewModel.classes.data.find { it.id == classId } ?: return
    val userIds = classItem.users
        .filter { it.selected }
        .map { it.id }

    // Only users flagged as selected are added, and existing selections stay.
    viewModel.selectedUserIds.update { currentSelection ->
        currentSelection + userIds
    }
}
