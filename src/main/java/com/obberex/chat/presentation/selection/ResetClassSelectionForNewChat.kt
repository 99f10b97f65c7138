/*
 * Resets the class picker for a new chat. It targets the opposite user type, clears the chosen
 * classes, users and filters, and empties each class's children. It then forces a class reload
 * with a loading indicator and clears the new-chat screen's loading, error and success flags.
 */
package com.obberex.chat.presentation.selection

import usertype.UserTypeSource
import com.obberex.chat.presentation.newchat.NewChatViewModel
import com.obberex.classesusers.presentation.ClassesSelectorViewModel
import com.obberex.core.contract.UserType
import logging.Logger

internal suspend fun resetClassSelectionForNewChat(
    userTypeSource: UserTypeSource,
    classesUsersViewModel: ClassesSelectorViewModel,
    newChatViewModel: NewChatViewModel,
) {
    val currentUserType = userTypeSource.getUserType()
    // A new chat is started with users of the opposite type.
    val targetUserType = when (currentUserType) {
        UserType.PARENT -> UserType.TEACHER
        UserType.TEACHER -> UserType.PARENT
        else -> null
    }

    Logger.log("🔄 [ClassesUsersViewModel] Resetting for new chat")
    classesUsersViewModel.selectedUserType = targetUserType
    classesUsersViewModel.selectedUserTypeState.value = targetUserType
    classesUsersViewModel.selectedClasses.value = emptySet()
    classesUsersViewModel.selectedUsers.value = emptySet()

    val currentClasses = classesUsersViewModel.classes.data
    // Keeps the current class list visible while the reload runs, but with every class's children
    // emptied, so no users from earlier stay attached.
    classesUsersViewModel.classes.showData(
        currentClasses.map { classItem -> classItem.copy(children = emptyList()) },
        true,
    )

    classesUsersViewModel.filterState.value = emptyMap()
    classesUsersViewModel.loadClasses(
        showLoading = true,
        forceRefresh = true,
    )
    Logger.log("✅ [ClassesUsersViewModel] Reset for new chat complete")

    newChatViewModel.state.apply {
        hideLoading()
        hideError()
        assignSuccess(false)
    }
}
