package com.obberex.classesusers.presentation

import kotlinx.coroutines.flow.update

/**
 * Deselects all users in a specific class.
 *
 * @param viewModel The ClassesUsersViewModel instance.
 * @param classId Class id.
 */
fun deselectAllUsersInClass(viewModel: ClassesUsersViewModel, classId: String) {
    // An unknown class id changes nothing.
    val classItem = viewModel.classes.data.find { it.id == classId } ?: return
    val userIds = classItem.users.map { it.id }
    // Only this class's users are removed, so selections from other classes stay.
    viewModel.selectedUserIds.update { it - userIds.toSet() }
}
