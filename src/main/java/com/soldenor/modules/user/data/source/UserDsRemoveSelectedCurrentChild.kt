package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.edit

/**
 * Removes the selected child from the local UserDs.
 *
 * @return true once the selected child has been removed.
 */
suspend fun UserDs.removeSelectedCurrentChild(): Boolean {
    dataStore.edit { preferences ->
        preferences.remove(UserDs.studentKey)
    }
    // Reached only after the edit is persisted; a failed write throws instead.
    return true
}
