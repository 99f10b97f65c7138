package com.obberex.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import model.CachedLocation
import java.util.Locale

/** How long the IP lookup may take. */
const val NETWORK_TIMEOUT_MS = 10_000L

/** Where a fix came from. */
@kotlinx.serialization.Serializable
enum class LocationProvider { GPS, NETWORK, IP, UNKNOWN }

/**
 * The device's location through the system LocationManager, with an IP lookup as the last
 * resort. Fixes are kept in [cache] for a while so repeated asks don't wait on the GPS again.
 */
class AppLocationManager(
    val context: Context,
    val httpClient: HttpClient = HttpClient(OkHttp) { install(HttpTimeout) },
    val cache: LocationCache = LocationCache(),
) {
    val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val geocoder: Geocoder by lazy { Geocoder(context, Locale.getDefault()) }

    /** The IP lookup's address; the "soldenor.ipLookup.url" setting points it elsewhere (the stub server). */
    val ipLookupUrl: String
        get() = System.getProperty("soldenor.ipLookup.url")
            ?: System.getProperty("soldenor.api.url")?.trimEnd('/')?.let { "$it/ipwho/" }
            ?: "https://ipwho.is/"

    fun getCachedLocation(): CachedLocation? = cache.getCachedLocation()

    /**
     * A newer fix wins unless it is much less accurate; a fix more than two minutes newer always
     * wins.
     */
    fun isBetterLocation(location: Location, currentBest: Location?): Boolean {
        if (currentBest == null) return true
        val timeDelta = location.time - currentBest.time
        if (timeDelta > TWO_MINUTES_MS) return true
        if (timeDelta < -TWO_MINUTES_MS) return false
        val accuracyDelta = location.accuracy - currentBest.accuracy
        return when {
            accuracyDelta < 0 -> true
            timeDelta > 0 && accuracyDelta <= 0 -> true
            timeDelta > 0 && accuracyDelta <= 200 && location.provider == currentBest.provider -> true
            else -> false
        }
    }

    fun Location.toCachedLocation(providerSource: LocationProvider): CachedLocation {
        val fix = CachedLocation(
            latitude = latitude,
            longitude = longitude,
            accuracy = if (hasAccuracy()) accuracy else null,
            timestamp = if (time > 0) time else Clock.System.now().toEpochMilliseconds(),
            provider = providerSource,
        )
        cache.cacheLocation(fix)
        return fix
    }

    /** Reads the IP lookup's answer ({"success", "latitude", "longitude", "country", "country_code", "city"}). */
    fun parseIpResponse(body: String): CachedLocation? {
        val json = Json.parseToJsonElement(body) as? JsonObject ?: return null
        if (json["success"]?.jsonPrimitive?.booleanOrNull == false) return null
        val latitude = json["latitude"]?.jsonPrimitive?.doubleOrNull ?: return null
        val longitude = json["longitude"]?.jsonPrimitive?.doubleOrNull ?: return null
        val fix = CachedLocation(
            latitude = latitude,
            longitude = longitude,
            timestamp = Clock.System.now().toEpochMilliseconds(),
            provider = LocationProvider.IP,
            countryCode = json["country_code"]?.jsonPrimitive?.content,
            countryName = json["country"]?.jsonPrimitive?.content,
            city = json["city"]?.jsonPrimitive?.content,
        )
        cache.cacheLocation(fix)
        return fix
    }

    companion object {
        private const val TWO_MINUTES_MS = 2 * 60 * 1000L
    }
}

/** Keeps the last fix for [maxAgeMs]; older fixes count as none. */
class LocationCache(private val maxAgeMs: Long = 10 * 60 * 1000L) {
    @Volatile
    private var last: CachedLocation? = null

    fun getCachedLocation(): CachedLocation? {
        val fix = last ?: return null
        val age = Clock.System.now().toEpochMilliseconds() - fix.timestamp
        return if (age in 0..maxAgeMs) fix else null
    }

    fun cacheLocation(location: CachedLocation) {
        last = location
    }

    fun clear() {
        last = null
    }
}
