package com.obberex.classesusers.presentation

import com.obberex.base.data.CustomException
import com.obberex.core.extensions.CoroutineExtensions
import kotlinx.coroutines.flow.update
import logging.Logger
import mapper.toUserItems

/**
 * Loads users for a specific class if not already loaded.
 *
 * @param viewModel The ClassesUsersViewModel instance.
 * @param classId Class id.
 */
suspend fun loadUsersForClass(viewModel: ClassesUsersViewModel, classId: String) {
    // Clear previously selected users.
    viewModel.selectedUserIds.value = emptySet()
    // The selection is cleared even when this call returns early because the users are already
    // loaded.
    viewModel.updateSelectionState()

    val classes = viewModel.classes
    val classLoading = viewModel.classLoading

    // If users data already loaded for this class.
    val classItem = classes.data.find { it.id == classId }
    // An unknown class id or an empty user list falls through and fetches again.
    if (classItem?.users?.isNotEmpty() == true) {
        Logger.d("✅ [ClassesUsersViewModel] Users already loaded for class: $classId")
        return
    }

    // Loading users for class classId.
    Logger.d("👥 [ClassesUsersViewModel] Loading users for class: $classId")

    // Atomic update to mark the class as loading.
    classLoading.update { currentLoading ->
        currentLoading + (classId to true)
    }

    // Mark only this class item as loading and clear its previous error.
    val updatedData = classes.data.map { item ->
        if (item.id == classId) {
            item.copy(isLoading = true, error = null)
        } else item
    }
    classes.showData(updatedData, clear = true)

    // The finally block drops the loading mark after success, failure or cancellation.
    try {
        val users = viewModel.repository.getUsersForClass(classId, viewModel.userType)

        val usersItems = toUserItems(users).toMutableList()
        Logger.d("✅ [ClassesUsersViewModel] Loaded ${usersItems.size} users for class: $classId")

        // Update user data for classId.
        val updatedClassesData = classes.data.map { item ->
            if (item.id == classId) {
                item.copy(users = usersItems, isLoaded = true, isLoading = false)
            } else item
        }
        // This maps classes.data again rather than updatedData, so changes made to other items
        // during the fetch are kept.
        classes.showData(updatedClassesData, clear = true)
    } catch (e: Exception) {
        Logger.log(6, "❌ [ClassesUsersViewModel] Error loading users: ${e.message}", null)
        val error: CustomException = CoroutineExtensions.toCustomException(e)
        // On failure the item is still marked as loaded and keeps its previous users.
        classes.showData(
            data = classes.data.map { item ->
                if (item.id == classId) item.copy(error = error, isLoading = false, isLoaded = true)
                else item
            },
            clear = true
        )
    } finally {
        // Atomic update to unmark the class as loading.
        classLoading.update { currentLoading ->
            currentLoading - classId
        }
    }
}
