/*
 * Marks the soft update as dismissed and stores the given version; both writes sit in one
 * transform, so they apply together.
 */
package com.soldenor.modules.appconfig.data.local

import androidx.datastore.preferences.core.MutablePreferences

private class DismissSoftUpdateEdit(
    private val version: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppConfigStore.softUpdateDismissedKey] = true
        preferences[AppConfigStore.dismissedVersionKey] = version
    }
}
