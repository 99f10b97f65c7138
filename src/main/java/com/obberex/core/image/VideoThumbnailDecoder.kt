/*
 * Decodes a video file into a thumbnail frame for Coil. It opens the source file's path in
 * MediaMetadataRetriever and takes the sync frame nearest 0.1 s, scaled to the requested size on
 * API 27 and above, then wraps it as a DecodeResult. The retriever is released in the finally
 * block whatever the outcome.
 */
package com.obberex.core.image

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.request.Options
import coil3.size.Dimension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Decodes a local video file into a thumbnail by extracting a frame
 * with MediaMetadataRetriever.
 */
class VideoThumbnailDecoder(
    private val source: ImageSource,
    private val options: Options,
) : Decoder {

    override suspend fun decode(): DecodeResult = withContext(Dispatchers.IO) {
        val retriever = MediaMetadataRetriever()
        try {
            // Cancellation is checked before and after the blocking setDataSource and again before
            // returning, so a cancelled request stops between steps while still releasing the
            // retriever.
            ensureActive()

            // MediaMetadataRetriever needs a plain absolute path.
            val videoPath = source.file().toFile().absolutePath

            retriever.setDataSource(videoPath)

            ensureActive()

            val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= 27) {
                val width = options.size.width.let {
                    when (it) {
                        is Dimension.Pixels -> it.px
                        // An undefined dimension falls back to a 480 by 360 target.
                        Dimension.Undefined -> 480
                    }
                }
                val height = options.size.height.let {
                    when (it) {
                        is Dimension.Pixels -> it.px
                        Dimension.Undefined -> 360
                    }
                }
                // 100_000L is in microseconds, and OPTION_CLOSEST_SYNC returns the sync frame
                // nearest that time rather than the exact frame.
                retriever.getScaledFrameAtTime(100_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height)
            } else {
                @Suppress("DEPRECATION")
                retriever.getFrameAtTime(100_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }

            if (bitmap != null) {
                ensureActive()
                // isSampled is true only when the scaled API produced the frame.
                DecodeResult(image = bitmap.asImage(), isSampled = Build.VERSION.SDK_INT >= 27)
            } else {
                throw IllegalStateException("Failed to extract video frame")
            }
        } finally {
            retriever.release()
        }
    }
}
