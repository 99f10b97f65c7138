package com.soldenor.android.base.presentation.view

import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Handles a media selection result
 * @param selectedUris The selected URIs
 */
internal suspend fun MediaPickerManager.handleSingleMediaResult(selectedUris: List<Uri>) {
    try {
        // Show loading dialog with progress
        reportProgress(0f, "Processing media...")

        val standardizedModels = withContext(Dispatchers.IO) {
            collectMedia(selectedUris)
        }

        reportProgress(1f, "Completed")

        // The list is empty only when every URI failed, and collectMedia has already reported each
        // of those failures.
        if (standardizedModels.isNotEmpty()) {
            resultHandler(standardizedModels)
        } else {
            // Handle case where all URIs failed processing
            reportProblem(
                "Failed to process selected media. Please try a different file or source."
            )
        }
    } catch (e: Exception) {
        // Cancellation is only logged, with no user message, and the finally block still clears
        // progress.
        if (e is CancellationException) {
            // Handle cancellation - coroutine was cancelled
            Log.d("PhotoPickerManager", "Media processing cancelled")
        } else {
            reportProblem(
                "Error processing media: ${e.localizedMessage}"
            )
        }
    } finally {
        // Always dismiss loading indicator when done or on error
        reportProgress(null, "")
    }
}
