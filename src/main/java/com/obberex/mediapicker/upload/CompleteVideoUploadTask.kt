/*
 * Waits three seconds, then has the manager remove the upload state for uploadId.
 */
package com.obberex.mediapicker.upload

import kotlinx.coroutines.delay

class CompleteVideoUploadTask(
    private val manager: AssetsUploadManager,
    private val uploadId: String
) {
    suspend fun run() {
        delay(3000L)
        manager.removeUploadState(uploadId)
    }
}
