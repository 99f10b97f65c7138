/*
 * Passes a non-empty URL from urlState to UrlAction along with the activity, then clears the view
 * model's copiedText. An empty value does nothing.
 */
package com.soldenor.android

import actions.UrlAction
import androidx.compose.runtime.State
import logging.AppLogger

internal class MainActivityUrlCopy(private val activity: MainActivity, private val urlState: State<String>) {

    fun run() {
        val url = urlState.value
        if (url.isNotEmpty()) {
            try {
                UrlAction(6, activity, url).invoke()
            } catch (t: Throwable) {
                // A failure is logged, and copiedText is still cleared below.
                AppLogger.log("AppDebug, tryCatch: " + t + " ")
            }

            activity.appInfoViewModel.copiedText.value = ""
        }
    }
}
