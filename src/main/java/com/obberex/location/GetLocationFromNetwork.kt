/*
 * Gets a coarse location without GPS: the location from getCachedLocation if there is one,
 * otherwise an IP lookup run on Dispatchers.IO.
 */
package com.obberex.location

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.LocationError
import model.LocationFailure
import model.LocationResult
import model.LocationSuccess
import model.LocationUnavailable

suspend fun AppLocationManager.getLocationFromNetwork(): LocationResult {
    return try {
        // Try cached location first
        val cached = getCachedLocation()
        if (cached != null) {
            return LocationSuccess(cached)
        }

        // Try IP geolocation
        val ipLocation = withContext(Dispatchers.IO) {
            getLocationFromIP()
        }

        if (ipLocation != null) {
            LocationSuccess(ipLocation)
        } else {
            // getLocationFromIP returns null for its own failures, so a failed lookup ends here as
            // NotFound rather than as a Network error.
            LocationUnavailable.NotFound
        }
    } catch (e: Exception) {
        LocationFailure(LocationError.Network)
    }
}
