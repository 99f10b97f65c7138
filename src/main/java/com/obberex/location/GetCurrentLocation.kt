/*
 * Resolves the device's current position as a LocationResult, trying cheap sources before slow
 * ones. It refuses the call when neither fine nor coarse permission is held or location is
 * switched off, then returns any success from getLastKnownLocation. Only after that does it ask
 * GPS and then the network provider for a fresh fix, each bounded by a timeout, and the first fix
 * wins. Permission loss during the call maps to Denied and other errors to a LocationFailure,
 * while coroutine cancellation is rethrown.
 */
package com.obberex.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import model.LocationError
import model.LocationException
import model.LocationFailure
import model.LocationResult
import model.LocationSuccess
import model.LocationUnavailable

suspend fun AppLocationManager.getCurrentLocation(): LocationResult {
    val fineGranted = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    val coarseGranted = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    // Either permission is enough; the call is refused only when both are missing.
    if (!fineGranted && !coarseGranted) {
        return LocationUnavailable.Denied
    }

    // LocationManager.isLocationEnabled needs API 28 (P); on older devices location counts as on
    // when either the network or the GPS provider is enabled.
    val isLocationEnabled = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
        locationManager.isLocationEnabled
    } else {
        @Suppress("DEPRECATION")
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    if (!isLocationEnabled) {
        return LocationUnavailable.Disabled
    }

    return try {
        // Check cache first
        val cached = getLastKnownLocation()
        if (cached is LocationSuccess) {
            return cached
        }

        // Try getting fresh location
        val availableProviders = locationManager.getProviders(true)

        for (provider in listOf(LocationProvider.GPS, LocationProvider.NETWORK)) {
            // System provider names are lower case ("gps", "network")
            val providerName = provider.name.lowercase()
            if (providerName in availableProviders) {
                try {
                    // A provider that gives no fix within 10 000 ms yields null here, so the loop
                    // moves on to the next provider.
                    val location = withTimeoutOrNull(10000L) {
                        requestLocationFromProvider(providerName)
                    }

                    if (location != null) {
                        return LocationSuccess(
                            location.toCachedLocation(providerSource = provider)
                        )
                    }
                } catch (e: CancellationException) {
                    // CancellationException extends Exception, so without this rethrow the catch
                    // below would swallow the caller's cancellation.
                    throw e
                } catch (_: Exception) {
                    // A failing provider is skipped in favour of the next one
                }
            }
        }

        LocationFailure(LocationError.NoLocation)

    } catch (e: SecurityException) {
        LocationUnavailable.Denied
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LocationFailure(LocationException(e.message ?: "Unknown error", e))
    }
}
