/*
 * Maps the system's view of the active network to a NetworkStatus: offline, online over a given
 * transport, or unknown. ConnectivityMonitor queries ConnectivityManager afresh on each call.
 * NetworkMonitor keeps the last answer in a StateFlow, and that flow is refreshed only when
 * something reads status.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

enum class NetworkType { WIFI, CELLULAR, ETHERNET, OTHER }

/** Whether the device is online, and how. */
sealed interface NetworkStatus

data class ConnectedStatus(val type: NetworkType) : NetworkStatus

data object DisconnectedStatus : NetworkStatus

data object UnknownStatus : NetworkStatus

/** Reads the connectivity of the active network from the system. */
class ConnectivityMonitor(private val context: Context) {
    fun currentStatus(): NetworkStatus = try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        when {
            // Offline covers two cases: there is no active network, or the system returns no
            // capabilities for it.
            caps == null -> DisconnectedStatus
            !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> DisconnectedStatus
            // Transports are tested in this order, so a network that reports both Wi-Fi and
            // cellular comes out as WIFI.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectedStatus(NetworkType.WIFI)
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectedStatus(NetworkType.CELLULAR)
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectedStatus(NetworkType.ETHERNET)
            else -> ConnectedStatus(NetworkType.OTHER)
        }
    } catch (e: Exception) {
        // Any exception while querying the system yields UnknownStatus instead of propagating to
        // the caller.
        UnknownStatus
    }
}

/** The connectivity as a flow of statuses, read afresh on each access. */
class NetworkMonitor(private val connectivity: ConnectivityMonitor) {
    private val _status = kotlinx.coroutines.flow.MutableStateFlow<NetworkStatus>(UnknownStatus)
    val status: kotlinx.coroutines.flow.StateFlow<NetworkStatus>
        get() = _status.also { it.value = connectivity.currentStatus() }
}
