package com.obberex.classesusers.presentation

import kotlinx.coroutines.flow.update

/**
 * Selects all users in a specific class.
 *
 * @param viewModel The ClassesUsersViewModel instance.
 * @param classId Class id.
 */
fun selectAllUsersInClass(viewModel: ClassesUsersViewModel, classId: String) {
    val classItem = viewModel.classes.data.find { it.id == classId } ?: return
    val userIds = classItem.users
        .map { it.id }

    // Every user of the class is added, and existing selections stay.
    viewModel.selectedUserIds.update { currentSelection ->
        currentSelection + userIds
    }
}
