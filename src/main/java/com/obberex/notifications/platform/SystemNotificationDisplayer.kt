/*
 * Downloads an image through a URL connection on the IO dispatcher and decodes it into a Bitmap,
 * yielding null when anything fails.
 */
package com.obberex.notifications.platform

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class SystemNotificationDisplayer {
    /**
     * Loads a bitmap from the given URL, or returns null on failure.
     */
    private suspend fun loadImageBitmap(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection()
                // Both timeouts are in milliseconds, so a stalled connect or read fails after five
                // seconds and falls into the null branch.
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.connect()

                val input = connection.getInputStream()
                val bitmap = BitmapFactory.decodeStream(input)
                input.close()
                bitmap
            } catch (e: Exception) {
                null
            }
        }
    }
}
