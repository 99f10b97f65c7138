package com.obberex.location

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import model.CachedLocation
import model.LocationResult

/**
 * One location service for the whole app, set up at start ([initialize]); fixes are shared
 * through its cache so screens asking one after another don't each wait for the GPS.
 */
object GlobalLocationService {
    internal lateinit var locationService: LocationService
    internal val locationCache = LocationCache()
    internal val locationMutex = Mutex()
    internal val _locationUpdates = MutableStateFlow<CachedLocation?>(null)
    val locationUpdates: StateFlow<CachedLocation?> = _locationUpdates.asStateFlow()

    internal fun isInitialized(): Boolean = ::locationService.isInitialized

    fun initialize(context: Context) {
        if (!isInitialized()) initialize(LocationService(AppLocationManager(context.applicationContext)))
    }

    fun initialize(service: LocationService) {
        locationService = service
    }

    suspend fun getLocation(): LocationResult = getCurrentLocation()

    fun clearCache() = locationCache.clear()
}
