/*
 * Warning-logs each image upload retry with its attempt number, delay in milliseconds and error
 * message.
 */
package com.obberex.mediapicker.assets.data

import kotlin.jvm.internal.Ref.FloatRef
import logging.Logger

class ImageRetryLogger(
    private val progress: FloatRef,
) : suspend (Int, Long, Exception) -> Unit {
    override suspend fun invoke(attempt: Int, delay: Long, error: Exception) {
        Logger.w("⟳ Upload image retry $attempt after ${delay}ms: ${error.message}")
        // Progress drops back to 0 before the next attempt runs.
        progress.element = 0f
    }
}
