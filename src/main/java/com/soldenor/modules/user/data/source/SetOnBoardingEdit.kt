package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the on-boarding flag in the preferences being edited.
 */
internal suspend fun setOnBoardingEdit(preferences: MutablePreferences, value: Boolean) {
    // Overwrites any earlier flag; the caller's DataStore edit commits the change.
    preferences[UserDs.onBoardingKey] = value
}
