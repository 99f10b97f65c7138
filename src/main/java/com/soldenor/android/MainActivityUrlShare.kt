/*
 * Shares a non-empty URL from urlState as plain text, with the subject "Link", through the system
 * chooser, then clears the view model's shareUrl. An empty value starts nothing.
 */
package com.soldenor.android

import android.content.Intent
import androidx.compose.runtime.State

internal class MainActivityUrlShare(private val activity: MainActivity, private val urlState: State<String>) {

    fun run() {
        val url = urlState.value
        if (url.isNotEmpty()) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Link")
                putExtra(Intent.EXTRA_TEXT, url)
            }

            // createChooser shows the app list every time, even when the user has set a default
            // app for ACTION_SEND.
            val chooser = Intent.createChooser(shareIntent, "share URL")
            activity.startActivity(chooser)

            activity.appInfoViewModel.shareUrl.value = ""
        }
    }
}
