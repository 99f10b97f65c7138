package com.obberex.core.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obberex.core.download.AndroidDownloadManager
import logging.Logger
import java.io.File

// Helper to load an image bitmap from a content:// URI with OOM protection
// (inSampleSize subsampling) and EXIF orientation handling. The EXIF
// orientation is applied by AndroidDownloadManager.
object ContentUriHelper {

    /**
     * Runs on the IO dispatcher because both passes below block on content-resolver streams.
     */
    suspend fun loadImageBitmap(context: Context, uri: Uri, maxSize: Int): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // Bounds-only pass: fills outWidth/outHeight without allocating pixels and returns no
            // bitmap.
            context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }

            // Largest power-of-two sample size that keeps both half dimensions at least maxSize
            var sampleSize = 1
            // Example: 4000x3000 with maxSize 1000 halves to 2000x1500; sampleSize 2 gives 1000
            // and 750, so the loop stops at 2 and decodes about 2000x1500.
            if (options.outWidth > maxSize || options.outHeight > maxSize) {
                val halfWidth = options.outWidth / 2
                val halfHeight = options.outHeight / 2
                while (halfWidth / sampleSize >= maxSize && halfHeight / sampleSize >= maxSize) {
                    sampleSize *= 2
                }
            }

            val decodeOptions = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            // A second stream is needed because the bounds pass consumed the first one.
            val bitmap = context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, decodeOptions)
            }

            if (bitmap != null) {
                Logger.d("ContentUriHelper: Loaded image ${bitmap.width}x${bitmap.height} (sampleSize=$sampleSize) from $uri")
                val oriented = AndroidDownloadManager.applyExifOrientation(context, uri, bitmap)
                // Reference comparison, so this logs only when a different bitmap instance came
                // back.
                if (oriented !== bitmap) {
                    Logger.d("ContentUriHelper: Applied EXIF orientation, now ${oriented.width}x${oriented.height}")
                }
                oriented
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e("ContentUriHelper: Failed to load image bitmap from $uri", e)
            null
        }
    }

    // Read file bytes from a local file path or content:// URI string.
    //
    // Throws IllegalArgumentException if a content URI can't be opened.
    // Throws SecurityException if the URI permission has been revoked
    // (e.g. after Activity destruction).
    suspend fun readBytes(path: String, context: Context): ByteArray = withContext(Dispatchers.IO) {
        // The single-slash form is accepted too and rewritten to the double-slash form.
        if (path.startsWith("content://") || path.startsWith("content:/")) {
            val normalizedUri = when {
                path.startsWith("content://") -> path
                // replace rewrites every occurrence of the prefix, not just the leading one.
                path.startsWith("content:/") -> path.replace("content:/", "content://")
                else -> path
            }
            val uri = android.net.Uri.parse(normalizedUri)
            try {
                context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    ?: throw IllegalArgumentException("Cannot open content URI: $path")
            } catch (e: SecurityException) {
                Logger.e("ContentUriHelper: SecurityException reading $path — URI permission expired. " +
                    "This happens when the Activity is destroyed/recreated after media selection. " +
                    "The user needs to re-select the file.", e)
                // Rethrown with a user-facing message; the original exception is kept as the
                // cause.
                throw SecurityException("File access expired — please re-select the file. " +
                    "(URI permission was revoked after Activity lifecycle change)", e)
            }
        } else {
            // Anything without a content scheme is read as a filesystem path, so a missing file
            // throws.
            File(path).readBytes()
        }
    }
}
