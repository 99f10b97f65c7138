/*
 * Writes the fixed string "3.0.0" under the last what's-new version key, so repeated calls store
 * the same value.
 */
package com.soldenor.modules.appconfig.data.local

import androidx.datastore.preferences.core.MutablePreferences

private object SetWhatsNewShownEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppConfigStore.lastWhatsNewVersionKey] = "3.0.0"
    }
}
