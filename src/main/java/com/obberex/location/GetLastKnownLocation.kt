/*
 * Picks the best last-known fix the system already holds, without requesting new updates. After
 * the same permission check as getCurrentLocation, it reads the GPS, network and passive providers
 * in turn and keeps whichever fix isBetterLocation prefers. The result is a success, NoLocation
 * when no provider has a fix, or a LocationFailure wrapping any other exception.
 */
package com.obberex.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import model.LocationError
import model.LocationException
import model.LocationFailure
import model.LocationResult
import model.LocationSuccess
import model.LocationUnavailable

suspend fun AppLocationManager.getLastKnownLocation(): LocationResult {
    val fineGranted = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    val coarseGranted = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    if (!fineGranted && !coarseGranted) {
        return LocationUnavailable.Denied
    }

    return try {
        var bestLocation: Location? = null
        for (provider in listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
        )) {
            // A SecurityException from one provider is ignored so the remaining providers are
            // still read.
            try {
                val location = locationManager.getLastKnownLocation(provider)
                // The first non-null fix is compared against a null best; later fixes replace it
                // only when isBetterLocation says so.
                if (location != null && isBetterLocation(location, bestLocation)) {
                    bestLocation = location
                }
            } catch (_: SecurityException) {
            }
        }

        when {
            bestLocation != null -> {
                // The provider that supplied the winning fix is not kept, so the source is
                // UNKNOWN.
                LocationSuccess(
                    bestLocation.toCachedLocation(providerSource = LocationProvider.UNKNOWN)
                )
            }
            else -> {
                LocationFailure(LocationError.NoLocation)
            }
        }
    } catch (e: Exception) {
        LocationFailure(LocationException(e.message ?: "Unknown error", e))
    }
}
