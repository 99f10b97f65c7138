package com.soldenor.android.base.presentation.view

import android.text.format.DateUtils
import java.io.File

/**
 * Cleans up temporary files older than 24 hours
 */
private fun MediaPickerManager.cleanupTempFiles() {
    try {
        if (cacheFolder.value.exists()) {
            val now = System.currentTimeMillis()
            // listFiles() returns null when the path is not a directory or cannot be read, so
            // nothing is deleted then.
            cacheFolder.value.listFiles()?.forEach { file ->
                if (now - file.lastModified() > DateUtils.DAY_IN_MILLIS) {
                    file.delete()
                }
            }
        }
    } catch (e: Exception) {
        // Cleanup failures are ignored
    }
}
