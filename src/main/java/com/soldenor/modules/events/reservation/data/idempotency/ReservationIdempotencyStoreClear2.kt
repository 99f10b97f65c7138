/*
 * Removes one reservation idempotency entry from mutable preferences, shaped as the suspend
 * transform that a DataStore edit call takes.
 */
package com.soldenor.modules.events.reservation.data.idempotency

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class ReservationIdempotencyStoreClear2(
    private val store: ReservationIdempotencyStore,
    private val key: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The key must match the name the writer uses; removing a missing key leaves the
        // preferences unchanged.
        preferences.remove(stringPreferencesKey("reservation.idempotency.$key"))
    }
}
