package model

import com.obberex.location.LocationProvider
import kotlinx.serialization.Serializable

/** A location fix as the app keeps it; [timestamp] is epoch milliseconds of the fix. */
@Serializable
data class CachedLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float? = null,
    val timestamp: Long,
    val provider: LocationProvider = LocationProvider.UNKNOWN,
    val countryCode: String? = null,
    val countryName: String? = null,
    val city: String? = null,
)

/** What a location lookup gives: a fix, a failure, or why no lookup could be made. */
sealed interface LocationResult

data class LocationSuccess(val location: CachedLocation) : LocationResult {
    val cachedLocation: CachedLocation get() = location
}

data class LocationFailure(val error: Exception) : LocationResult

sealed class LocationUnavailable : LocationResult {
    /** Neither fine nor coarse location permission is granted. */
    data object Denied : LocationUnavailable()

    /** Location is switched off in the system settings. */
    data object Disabled : LocationUnavailable()

    /** No provider (nor the IP lookup) knew where the device is. */
    data object NotFound : LocationUnavailable()
}

sealed class LocationError(message: String) : Exception(message) {
    data object NoLocation : LocationError("No location available")
    data object Network : LocationError("Network location lookup failed")
}

class LocationException(message: String, cause: Throwable?) : Exception(message, cause)

/** One address line of a reverse-geocoded position; any field may be missing. */
data class GeocodedAddress(
    val formattedAddress: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val adminArea: String? = null,
    val subAdminArea: String? = null,
    val locality: String? = null,
    val subLocality: String? = null,
    val thoroughfare: String? = null,
    val subThoroughfare: String? = null,
    val postalCode: String? = null,
    val featureName: String? = null,
)
