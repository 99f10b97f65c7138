/*
 * Returns a location, preferring the cache and otherwise fetching under a mutex; a successful
 * fetch is cached and pushed to the updates flow. The cache is read once without the lock as a
 * fast path and again inside it, so callers queued behind a successful fetch reuse its result.
 */
package com.obberex.location

import io.github.aakira.napier.Napier
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import model.LocationException
import model.LocationFailure
import model.LocationResult
import model.LocationSuccess

internal suspend fun GlobalLocationService.getCurrentLocation(): LocationResult {
    // An uninitialized service yields a failure result rather than throwing.
    if (!isInitialized()) {
        Napier.e("GlobalLocationService not initialized, returning error")
        return LocationFailure(LocationException("Service not initialized", null))
    }

    locationCache.getCachedLocation()?.let { cached ->
        val age = Clock.System.now().toEpochMilliseconds() - cached.timestamp
        Napier.d("GlobalLocationService: Using cached location (age: ${age}ms)")
        return LocationSuccess(cached)
    }

    locationMutex.withLock {
        // Another caller may have filled the cache while this one waited for the lock
        locationCache.getCachedLocation()?.let { cached ->
            val age = Clock.System.now().toEpochMilliseconds() - cached.timestamp
            Napier.d("GlobalLocationService: Using cached location after lock (age: ${age}ms)")
            return LocationSuccess(cached)
        }

        Napier.d("GlobalLocationService: Fetching fresh location")
        val result = locationService.getLocation()

        // Failures are returned without caching or publishing, so the next call fetches again.
        if (result is LocationSuccess) {
            val location = result.cachedLocation
            locationCache.cacheLocation(location)
            _locationUpdates.value = location
            Napier.d("GlobalLocationService: Location fetched and cached successfully")
        }

        return result
    }
}
