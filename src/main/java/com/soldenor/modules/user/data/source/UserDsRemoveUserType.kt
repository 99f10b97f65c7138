package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.edit

/**
 * Removes the stored user type.
 *
 * @return true once the user type has been removed.
 */
suspend fun UserDs.removeUserType(): Boolean {
    dataStore.edit { preferences ->
        preferences.remove(UserDs.userTypeKey)
    }
    // Never false; write failures surface as exceptions from edit instead.
    return true
}
