package com.obberex.mediapicker.upload

class UploadAudioDone {
    /**
     * Accepts the asset ID and does nothing; used as the default callback.
     */
    suspend operator fun invoke(assetId: String) {
        // Default no-op callback
    }
}
