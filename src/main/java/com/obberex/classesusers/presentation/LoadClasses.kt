package com.obberex.classesusers.presentation

import com.obberex.core.extensions.CoroutineExtensions
import com.obberex.core.extensions.LoadingType
import logging.Logger
import mapper.toClassItem
import model.ClassItem

/**
 * Loads the classes into the view model's list state.
 *
 * @param refresh Whether this is a refresh rather than an initial load.
 * @param loadAlsoUsers Load also all classes's users.
 */
suspend fun loadClasses(
    viewModel: ClassesUsersViewModel,
    refresh: Boolean,
    loadAlsoUsers: Boolean
) {
    // A refresh also bypasses the repository cache in loadClassesItems.
    viewModel.classes.setLoading(if (refresh) LoadingType.REFRESH else LoadingType.INITIAL)
    try {
        CoroutineExtensions.loadList(
            list = {
                viewModel.loadClassesItems(refresh)
            },
            state = viewModel.classes,
            afterShowData = true,

            // Also loads the users of the loaded classes when requested.
            loadUsers = { classes -> if (loadAlsoUsers) viewModel.loadAllClassesUsers(classes) },
            handleError = false
        )
        // This line runs only if loadList did not throw, so a failed load leaves loadedClasses at
        // its previous value.
        viewModel.loadedClasses = viewModel.classes.data
    } catch (e: Exception) {
        // Exceptions that reach here are logged and shown on the classes state rather than thrown
        // to the caller.
        Logger.log(6, "❌ [ClassesUsersViewModel] Error loading classes: ${e.message}", null)
        viewModel.classes.showError(e)
    }
}

/**
 * Loads the classes from the repository and maps them to list items.
 */
private suspend fun ClassesUsersViewModel.loadClassesItems(bypassCache: Boolean): List<ClassItem> =
    repository.getClasses(bypassCache).map { it.toClassItem() }
