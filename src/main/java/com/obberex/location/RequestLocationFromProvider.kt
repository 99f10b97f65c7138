/*
 * Turns a callback-based location request into one suspending call by handing the continuation to
 * the listener. Cancelling the coroutine, as the timeout in getCurrentLocation does, removes the
 * listener.
 */
package com.obberex.location

import android.location.Location
import android.text.format.DateUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import model.LocationCallbackListener

suspend fun AppLocationManager.requestLocationFromProvider(providerName: String): Location? {
    return suspendCancellableCoroutine { continuation ->
        try {
            val listener = LocationCallbackListener(this, continuation)

            continuation.invokeOnCancellation {
                locationManager.removeUpdates(listener)
            }

            // The update request asks for at most one update per minute and only after a move of
            // 10 metres.
            locationManager.requestLocationUpdates(
                providerName,
                DateUtils.MINUTE_IN_MILLIS,
                10.0f,
                listener
            )
        } catch (_: SecurityException) {
            // The isActive check keeps the continuation from being resumed a second time.
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
