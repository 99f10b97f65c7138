/*
 * Reverse-geocodes a coordinate pair into a GeocodedAddress built from the first match the
 * platform Geocoder returns. It returns null when no geocoder is present, when nothing matches, or
 * when the lookup throws, in which case the error is logged first.
 */
package com.obberex.location

import android.location.Geocoder
import io.github.aakira.napier.Napier
import model.GeocodedAddress

suspend fun AppLocationManager.reverseGeocode(
    latitude: Double,
    longitude: Double
): GeocodedAddress? {
    return try {
        if (!Geocoder.isPresent()) {
            return null
        }

        // This overload blocks the calling thread until the lookup finishes, and the 1 limits the
        // result to a single address.
        @Suppress("DEPRECATION")
        val addresses = geocoder.getFromLocation(latitude, longitude, 1)

        addresses?.firstOrNull()?.let { address ->
            GeocodedAddress(
                formattedAddress = address.getAddressLine(0),
                country = address.countryName,
                countryCode = address.countryCode,
                adminArea = address.adminArea,
                subAdminArea = address.subAdminArea,
                locality = address.locality,
                subLocality = address.subLocality,
                thoroughfare = address.thoroughfare,
                subThoroughfare = address.subThoroughfare,
                postalCode = address.postalCode,
                featureName = address.featureName
            )
        }
    } catch (e: Exception) {
        Napier.e("reverseGeocode error: ${e.message}")
        null
    }
}
