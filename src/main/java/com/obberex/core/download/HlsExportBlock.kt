/*
 * Suspends until a Media3 Transformer has exported the HLS source into outputFile, with the
 * listener resuming the continuation.
 */
package com.obberex.core.download

import androidx.media3.common.MediaItem
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.suspendCancellableCoroutine
import mediaexport.HlsExportListener
import java.io.File

internal suspend fun AndroidDownloadManager.exportHlsToFileBlock(
    sourceUri: String,
    outputFile: File,
) = suspendCancellableCoroutine<Unit> { continuation ->
    val context = this.context
    val transformer = Transformer.Builder(context).build()
    transformer.addListener(HlsExportListener(continuation))
    transformer.start(MediaItem.fromUri(sourceUri), outputFile.absolutePath)
    // On cancellation the export is stopped and the partly written output file removed.
    continuation.invokeOnCancellation {
        transformer.cancel()
        outputFile.delete()
    }
}
