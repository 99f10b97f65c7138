package com.obberex.mediapicker.upload

import kotlinx.coroutines.delay

class UploadImagesDelayedRemoval(
    private val manager: AssetsUploadManager
) {
    /**
     * Clears the batch state three seconds after the batch finishes.
     */
    suspend fun run() {
        delay(3000L)
        manager.batchStates.value = null
    }
}
