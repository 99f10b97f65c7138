package com.obberex.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import model.CachedLocation
import model.LocationResult
import model.LocationSuccess
import model.LocationUnavailable

/** Whether the app may read the location (fine or coarse). */
object LocationPermissionChecker {
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

/**
 * The app's way to the location: the device's fix (stored, then GPS, then network provider),
 * and the IP lookup when the device gives none.
 */
class LocationService(val manager: AppLocationManager) {

    private val locationFlow = MutableStateFlow<CachedLocation?>(null)

    /** The device's own fix; no IP lookup. */
    suspend fun getCurrentLocation(): LocationResult = manager.getCurrentLocation().also(::publish)

    /** The device's fix, else the IP lookup (also when permission is missing or location is off). */
    suspend fun getLocationWithFallback(): LocationResult {
        val device = getCurrentLocation()
        if (device is LocationSuccess) return device
        return withContext(Dispatchers.IO) { manager.getLocationFromNetwork() }.also(::publish)
    }

    suspend fun getLocation(): LocationResult = getLocationWithFallback()

    /** Without permission the IP lookup answers straight away, with no prompt. */
    suspend fun getCurrentLocationWithPermissionIgnore(): LocationResult {
        if (!LocationPermissionChecker.hasLocationPermission(manager.context)) {
            return withContext(Dispatchers.IO) { manager.getLocationFromNetwork() }.also(::publish)
        }
        return getLocationWithFallback()
    }

    /** The current fix first (null when there is none), then every later fix. */
    fun observeLocation(): Flow<CachedLocation?> = flow { cachedLocationFlowBlock(this@LocationService, locationFlow) }

    fun hasPermission(): Boolean = LocationPermissionChecker.hasLocationPermission(manager.context)

    private fun publish(result: LocationResult) {
        if (result is LocationSuccess) locationFlow.value = result.location
    }

    companion object {
        fun isUnavailable(result: LocationResult) = result is LocationUnavailable
    }
}
