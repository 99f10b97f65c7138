package com.obberex.location

import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.LocationSuccess

/** A detected country: ISO code (upper case), its name when known, and how it was found. */
data class CountryResult(
    val countryCode: String,
    val countryName: String? = null,
    val source: LocationProvider = LocationProvider.UNKNOWN,
)

/**
 * Finds the country the device is in: the shared location (device fix or IP lookup), reverse
 * geocoded when the fix itself carries no country; an IP lookup answers last.
 */
class LocationBasedCountryDetector(private val manager: AppLocationManager) {

    suspend fun detectCurrentCountry(): CountryResult? = detectCurrentCountryResult()

    internal suspend fun detectCountryInternal(): CountryResult? {
        val result = if (GlobalLocationService.isInitialized()) GlobalLocationService.getLocation()
        else LocationService(manager).getLocationWithFallback()
        if (result is LocationSuccess) {
            val fix = result.location
            fix.countryCode?.takeIf { it.isNotBlank() }?.let {
                return CountryResult(it.uppercase(), fix.countryName, fix.provider)
            }
            val address = withContext(Dispatchers.IO) { manager.reverseGeocode(fix.latitude, fix.longitude) }
            address?.countryCode?.takeIf { it.isNotBlank() }?.let {
                return CountryResult(it.uppercase(), address.country, fix.provider)
            }
        }
        Napier.d("CountryDetector: no country from the location, asking the IP lookup")
        val ip = withContext(Dispatchers.IO) { manager.getLocationFromIP() } ?: return null
        return ip.countryCode?.takeIf { it.isNotBlank() }?.let { CountryResult(it.uppercase(), ip.countryName, LocationProvider.IP) }
    }
}
