/*
 * Waits one second, then has the manager remove the upload state for uploadId.
 */
package com.obberex.mediapicker.upload

import kotlinx.coroutines.delay

class CancelUploadTask(
    private val manager: AssetsUploadManager,
    private val uploadId: String
) {
    suspend fun run() {
        delay(1000L)
        manager.removeUploadState(uploadId)
    }
}
