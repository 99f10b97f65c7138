package com.soldenor.android.base.presentation.view

import android.net.Uri
import app.gallery.serializers.MediaUploadModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Processes a list of URIs and converts them to media models
 * @param selectedUris The list of URIs to process
 * @return List of processed media models
 */
internal suspend fun MediaPickerManager.collectMedia(selectedUris: List<Uri>): List<MediaUploadModel> {
    val standardizedModels = mutableListOf<MediaUploadModel>()

    // Progress counts files finished before this one. With 4 URIs the third reports 2/4 = 0.5, so
    // 1.0 is never sent from here.
    selectedUris.forEachIndexed { index, uri ->
        try {
            // Report progress based on current file being processed
            reportProgress(
                index.toFloat() / selectedUris.size,
                "Processing ${index + 1} of ${selectedUris.size}"
            )

            val model = withContext(Dispatchers.IO) {
                processUri(uri)
            }

            standardizedModels.add(model)
        } catch (e: Exception) {
            if (e is CancellationException) throw e

            // Provide more specific error messages based on exception type
            val errorMessage = when {
                e is SecurityException -> "Permission denied to access the selected media."
                // This comes before the general IOException case so that the size message from
                // processUri reaches the user unchanged.
                e is IOException && e.message?.contains("too large") == true -> e.message ?: "File is too large to process."
                e is IOException -> "Failed to read the selected media. The file might be corrupted or inaccessible."
                else -> "Error processing media: ${e.localizedMessage}"
            }

            // A failed URI is reported and skipped, so the result can be shorter than the input or
            // empty.
            reportProblem(errorMessage)
            // Continue processing other URIs
        }
    }
    return standardizedModels
}
