package logging

import android.util.Log

/**
 * The app's debug log: every message goes to logcat under the tag "AppDebug".
 */
object AppLogger {
    private const val TAG = "AppDebug"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logD(message: String) {
        Log.d(TAG, message)
    }
}
