package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import com.soldenor.core.data.local.UserType

/**
 * Stores the user type's name in the preferences being edited.
 */
internal suspend fun setUserTypeEdit(preferences: MutablePreferences, type: UserType) {
    // Only the name string is stored, so reading it back depends on matching that name.
    preferences[UserDs.userTypeKey] = type.name
}
