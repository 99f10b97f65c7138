/*
 * Finds an approximate position from the device's IP address, returning null instead of throwing.
 * It skips the request when the active network lacks internet capability. Otherwise it sends a GET
 * to ipLookupUrl capped at NETWORK_TIMEOUT_MS and parses the body with parseIpResponse. Any
 * exception is logged and then swallowed.
 */
package com.obberex.location

import android.net.NetworkCapabilities
import io.github.aakira.napier.Napier
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import model.CachedLocation

suspend fun AppLocationManager.getLocationFromIP(): CachedLocation? {
    return try {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        // With no active network the capabilities are null, which counts as no internet.
        val hasInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        if (!hasInternet) {
            return null
        }

        val response = httpClient.get(ipLookupUrl) {
            timeout {
                requestTimeoutMillis = NETWORK_TIMEOUT_MS
            }
        }

        val responseBody = response.bodyAsText()
        parseIpResponse(responseBody)
    } catch (e: Exception) {
        Napier.e("getLocationFromIP error: ${e.message}")
        null
    }
}
