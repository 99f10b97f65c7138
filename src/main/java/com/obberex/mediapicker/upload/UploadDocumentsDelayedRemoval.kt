package com.obberex.mediapicker.upload

import kotlinx.coroutines.delay

class UploadDocumentsDelayedRemoval(
    private val manager: AssetsUploadManager
) {
    /**
     * Clears the batch state three seconds after the batch finishes, unless a new batch has replaced it.
     */
    suspend fun run() {
        val finishedState = manager.batchStates.value
        delay(3000L)
        if (manager.batchStates.value === finishedState) {
            manager.batchStates.value = null
        }
    }
}
