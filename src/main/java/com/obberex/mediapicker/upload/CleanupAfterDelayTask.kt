/*
 * Waits two seconds, then asks the manager to clean up uploadId.
 */
package com.obberex.mediapicker.upload

import kotlinx.coroutines.delay

class CleanupAfterDelayTask(
    private val manager: AssetsUploadManager,
    private val uploadId: String
) {
    suspend fun run() {
        delay(2000L)
        manager.cleanup(uploadId)
    }
}
