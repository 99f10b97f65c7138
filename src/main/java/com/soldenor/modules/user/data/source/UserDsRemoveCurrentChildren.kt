package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.edit

/**
 * Removes current children from users datastore
 */
internal suspend fun UserDs.removeCurrentChildren(): Boolean =
    this.dataStore.edit {
        // Removing an absent key does nothing. Once the edit completes the result is always true,
        // and a failed edit throws.
        it.remove(UserDs.childrenKey)
    }.let { true }
