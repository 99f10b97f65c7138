package analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import logging.Logger
import org.koin.core.context.GlobalContext

/**
 * The app's event and error reporting (analytics events and crash-reporter errors). No such
 * service runs here: every event and error is written to the log with its parameters, which is
 * what tests and the developer read.
 */
object AnalyticsTracker {

    /** Set at start; null until then (statuses then read as unknown). */
    @Volatile
    var networkMonitor: network.NetworkMonitor? = null

    fun logEvent(category: String, name: String, params: Map<String, String> = emptyMap()) {
        Logger.i("analytics [$category] $name $params")
    }

    fun track(event: String, status: String, fields: Map<String, String> = emptyMap()) =
        logEvent(event, status, fields)

    fun trackEvent(screenName: String, eventName: String, params: Map<String, String> = emptyMap()) =
        logEvent(screenName, eventName, params)

    fun trackError(assetType: String, errorType: String, error: Throwable, url: String?, extras: Map<String, String> = emptyMap()) {
        Logger.e("error [$assetType/$errorType] url=$url $extras", error)
    }

    fun trackError(assetType: String, error: Throwable, url: String?, extras: Map<String, String> = emptyMap()) =
        trackError(assetType, "upload", error, url, extras)

    fun logDownloadError(assetType: String, errorType: String, exception: Throwable, url: String?, additionalInfo: Map<String, String> = emptyMap()) =
        trackError(assetType, errorType, exception, url, additionalInfo)

    fun reportUploadFailure(assetType: String, error: Throwable, fileSize: Long?, extras: Map<String, String> = emptyMap()) =
        trackError(assetType, "upload_failure", error, null, extras + ("file_size" to (fileSize?.toString() ?: "n/a")))

    fun captureException(throwable: Throwable, tags: Map<String, String>, extras: Map<String, String>) {
        Logger.e("captured exception tags=$tags extras=$extras", throwable)
    }

    /** "wifi", "cellular", "ethernet", "other" or "none" (also when it can't be read). */
    fun getNetworkType(): String = runCatching {
        val context = GlobalContext.get().get<Context>()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }.getOrDefault("none")

    fun currentNetworkStatus(): String = getNetworkType()
}
