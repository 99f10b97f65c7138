package com.soldenor.base.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.logAndMapThrowable
import kotlin.coroutines.cancellation.CancellationException
import theme.LocalizedStrings
import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import io.github.aakira.napier.LogLevel
import logging.AppLogger
import app.gallery.serializers.MediaUploadModel

abstract class BaseViewModel : ViewModel() {
    // Divides the images into chunks whose total size stays within maxChunkSize.
    suspend fun createImageChunks(
        imageList: ArrayList<MediaUploadModel>,
        maxChunkSize: Int
    ): List<List<MediaUploadModel>> {
        val chunks = mutableListOf<List<MediaUploadModel>>()
        var currentChunk = mutableListOf<MediaUploadModel>()
        var currentChunkSize = 0L

        imageList.forEach { imageFile ->
            val imageSize = MediaFileUtils.getFileSize(imageFile.data)
            AppLogger.log(LogLevel.DEBUG, "AppDebug:CurrentImageSize $imageSize")
            // The empty check keeps empty chunks out, so an image larger than maxChunkSize gets a
            // chunk alone. With limit 10, sizes 4, 5, 3 give [4, 5] and [3].
            if (currentChunk.isNotEmpty() && currentChunkSize + imageSize > maxChunkSize) {
                chunks.add(currentChunk)
                currentChunk = mutableListOf()
                currentChunkSize = 0
            }
            currentChunk.add(imageFile)
            currentChunkSize += imageSize
        }

        // Adds the last partial chunk; empty input yields an empty list.
        if (currentChunk.isNotEmpty()) {
            chunks.add(currentChunk)
        }

        return chunks
    }

    /** A one-off message for the screen to show (an action's error text); "" when there is none. */
    val peekMassage = MutableState("")

    /**
     * Runs [action]: its result goes to [onActionSuccess], a failure's text to [onActionError], and
     * [onActionFinish] runs after either. Cancellation is passed on, not reported.
     */
    suspend fun <T> onActionFinished(
        action: suspend () -> T,
        onActionSuccess: suspend (T) -> Unit = {},
        onActionError: suspend (String) -> Unit = {},
        onActionFinish: suspend () -> Unit = {},
    ) {
        try {
            onActionSuccess(action())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onActionError(e.getErrorMessage())
        } finally {
            onActionFinish()
        }
    }

    /** The text to show for this failure: the server's or the app's message, else the generic one. */
    suspend fun Throwable.getErrorMessage(): String =
        logAndMapThrowable(this).message?.takeIf { it.isNotBlank() } ?: LocalizedStrings.strings.somethingWentWrong
}
