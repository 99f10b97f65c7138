package com.soldenor.modules.user.data.source

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

/**
 * The user's feature-use and nudge flags, kept in the app's preferences DataStore under the keys
 * the decompiled edits use (MarkFeatureUsedEdit: "feature_used_" + name, MarkNudgeSeenEdit:
 * "nudge_shown_" + name). A flag once set stays set; writing it again leaves it as it was.
 */
class UserDataSource(
    private val dataStore: DataStore<Preferences>,
) {
    suspend fun markFeatureUsed(name: String) {
        dataStore.edit { it[booleanPreferencesKey("feature_used_$name")] = true }
    }

    suspend fun markNudgeSeen(name: String) {
        dataStore.edit { it[booleanPreferencesKey("nudge_shown_$name")] = true }
    }
}
