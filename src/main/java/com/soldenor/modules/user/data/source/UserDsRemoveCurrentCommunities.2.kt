package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.edit

/**
 * Removes current communities from the local UserDs.
 *
 * @return true once the communities have been removed.
 */
suspend fun UserDs.removeCurrentCommunities(): Boolean {
    // Removing an absent key is a no-op, so repeated calls still succeed.
    dataStore.edit { preferences ->
        preferences.remove(UserDs.communitiesKey)
    }
    return true
}
