/*
 * Writes the sync time and hash into one MutablePreferences, under DeviceInfoStore's keys.
 */
package com.soldenor.modules.deviceinfo.data.local

import androidx.datastore.preferences.core.MutablePreferences

private fun markSyncedPreferences(
    prefs: MutablePreferences,
    syncedAtMillis: Long,
    syncHash: String,
) {
    prefs[DeviceInfoStore.lastSyncKey] = syncedAtMillis
    prefs[DeviceInfoStore.lastHashKey] = syncHash
}
