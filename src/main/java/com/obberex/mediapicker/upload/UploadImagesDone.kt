package com.obberex.mediapicker.upload

class UploadImagesDone {
    /**
     * Accepts the value and ignores it; used as the default callback.
     */
    suspend operator fun invoke(successes: String) { /* default no-op callback */ }
}
