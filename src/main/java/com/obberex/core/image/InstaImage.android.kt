/*
 * Loads an image for a Uri or content-scheme string into Compose state holders. It resets the
 * holders first, decodes through ContentUriHelper.loadImageBitmap capped at 2048, then publishes
 * the Bitmap and its ImageBitmap wrapper together.
 */
package com.obberex.core.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import logging.Logger

internal suspend fun loadContentUri(
    model: Any?,
    context: Context,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    bitmapState: MutableState<Bitmap?>,
    painterState: MutableState<ImageBitmap?>,
) {
    loadingState.value = true
    errorState.value = false
    // The previous bitmap is recycled before its state and painter are cleared, so nothing should
    // keep drawing it after this call.
    bitmapState.value?.let { old -> if (!old.isRecycled) old.recycle() }
    bitmapState.value = null
    painterState.value = null
    try {
        val uri = when {
            model is Uri -> model
            model is String -> {
                val normalizedUri = when {
                    model.startsWith("content://") -> model
                    model.startsWith("content:/") -> model.replace("content:/", "content://")
                    else -> model
                }
                Uri.parse(normalizedUri)
            }
            else -> null
        } ?: return

        val loaded = ContentUriHelper.loadImageBitmap(context, uri, 2048)

        if (loaded != null) {
            bitmapState.value = loaded
            painterState.value = loaded.asImageBitmap()
        } else {
            // A null result covers both an unopenable stream and a failed decode, because
            // loadImageBitmap catches its own exceptions.
            errorState.value = true
        }
    } catch (e: Exception) {
        Logger.e("ContentUriImage: Error processing content URI: $model", e)
        errorState.value = true
    } finally {
        loadingState.value = false
    }
}
