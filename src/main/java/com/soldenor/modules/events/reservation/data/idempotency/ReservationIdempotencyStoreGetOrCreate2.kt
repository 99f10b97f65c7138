/*
 * Writes one caller-chosen string under a caller-built preferences key, in the suspend transform
 * shape that a DataStore edit call takes.
 */
package com.soldenor.modules.events.reservation.data.idempotency

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class ReservationIdempotencyStoreGetOrCreate2(
    private val key: Preferences.Key<String>,
    private val value: String,
) : suspend (MutablePreferences) -> Unit {
    /**
     * This overwrites any existing value under the same key.
     */
    override suspend fun invoke(preferences: MutablePreferences) { preferences[key] = value }
}
