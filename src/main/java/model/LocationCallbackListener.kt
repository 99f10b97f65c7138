package model

import android.location.Location
import android.location.LocationListener
import com.obberex.location.AppLocationManager
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Listener of one location request: the first fix resumes the waiting caller and ends the
 * updates.
 */
class LocationCallbackListener(
    private val manager: AppLocationManager,
    private val continuation: CancellableContinuation<Location?>,
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        manager.locationManager.removeUpdates(this)
        if (continuation.isActive) continuation.resume(location)
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: android.os.Bundle?) = Unit

    override fun onProviderEnabled(provider: String) = Unit

    /** A provider switched off while waiting gives no fix. */
    override fun onProviderDisabled(provider: String) {
        manager.locationManager.removeUpdates(this)
        if (continuation.isActive) continuation.resume(null)
    }
}
