package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.edit

/**
 * Save the accept status in the DataStore.
 *
 * @param accept The boolean value to store as the accept status.
 * @return true once the accept status has been saved.
 */
suspend fun UserDs.saveAccept(accept: Boolean): Boolean {
    // Overwrites any earlier value; edit suspends until the write is persisted.
    dataStore.edit { preferences ->
        preferences[UserDs.acceptKey] = accept
    }
    return true
}
