package com.obberex.mediapicker.upload

class UploadVideoDone {
    suspend operator fun invoke(assetId: String) {
        // Default no-op callback
    }
}
