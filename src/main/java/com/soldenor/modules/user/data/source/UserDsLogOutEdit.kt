package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Removes the user's keys from the datastore on logout
 */
internal val logOutEdit: suspend (MutablePreferences) -> Unit = {
    it.remove(UserDs.tokenKey)
    it.remove(UserDs.shouldLogOutKey)
    it.remove(UserDs.userTypeKey)
    it.remove(UserDs.studentKey)
    it.remove(UserDs.userKey)
    it.remove(UserDs.portalKey)
    it.remove(UserDs.childrenKey)
    it.remove(UserDs.reviewNurseryKey)
}
