/*
 * Copies a remote file into the device's shared storage and reports its progress. On Android 10
 * and later it goes through MediaStore under a relative path and stays pending until written.
 * Earlier versions write a plain file into the public folder for the media type. Both paths reject
 * HLS playlists first, then call transfer, which follows redirects by hand, and copy, which
 * streams the body and throttles progress callbacks. Every failure surfaces as a DownloadException
 * tagged with the phase it happened in, and a half-made file or entry is deleted before the error
 * is rethrown.
 */
package com.obberex.core.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.obberex.base.domain.entity.AssetMediaType
import com.obberex.core.download.domain.DownloadException
import com.obberex.core.download.domain.DownloadPhase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/** One progress reading of a running download. */
data class DownloadSnapshot(
    val progress: Float,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val speedBytesPerSecond: Long,
)

/**
 * Saves media from the server to the device: into MediaStore (Pictures, Movies, Music or
 * Downloads by type) from Android 10, into the public folders before. [download] reports
 * DownloadStarted, ProgressEvent, then DownloadCompleted or DownloadFailure.
 */
class AndroidDownloadManager(val context: Context) {

    /**
     * The flow is cold: nothing is fetched until it is collected, and each collection runs
     * runDownloadAsset again.
     */
    fun download(url: String, mediaType: AssetMediaType, fileName: String?): Flow<Any> = flow {
        runDownloadAsset(this@AndroidDownloadManager, url, mediaType, fileName)
    }

    /**
     * The query is ignored and the case doesn't matter, so "live/index.M3U8?token=1" counts as
     * HLS.
     */
    fun isHls(url: String): Boolean = url.substringBefore('?').endsWith(".m3u8", ignoreCase = true)

    /** The URL's own extension when it has one, else one for the type. */
    fun extensionFor(url: String, mediaType: AssetMediaType): String {
        // When MimeTypeMap finds nothing, the text after the last dot of the last path segment is
        // used, but only if it is 2 to 5 characters long. A name with no dot gives "" and is
        // rejected.
        val fromUrl = MimeTypeMap.getFileExtensionFromUrl(url.substringBefore('?'))
            ?.takeIf { it.isNotBlank() }
            ?: url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "").takeIf { it.length in 2..5 }
        // A URL extension "JPG" becomes "jpg". A video with no usable extension gets "mp4", and
        // TEXT, DOCUMENT or NONE get "bin".
        return fromUrl?.lowercase() ?: when (mediaType) {
            AssetMediaType.IMAGE, AssetMediaType.IMAGES -> "jpg"
            AssetMediaType.VIDEO -> "mp4"
            AssetMediaType.AUDIO -> "m4a"
            else -> "bin"
        }
    }

    suspend fun downloadToMediaStore(
        url: String,
        mediaType: AssetMediaType,
        fileName: String,
        extension: String,
        onProgress: suspend (DownloadSnapshot) -> Unit,
    ) {
        // The check runs before any entry is inserted, so a rejected stream leaves nothing behind.
        if (isHls(url)) throw DownloadException("HLS streams can't be saved on this device", null, DownloadPhase.EXPORT)
        val resolver = context.contentResolver
        val mimeType = mimeTypeFor(extension, mediaType)
        // Each type picks its MediaStore collection and public folder together; anything other
        // than image, video or audio goes to Downloads through the generic files collection.
        val (collection, folder) = when (mediaType) {
            AssetMediaType.IMAGE, AssetMediaType.IMAGES ->
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_PICTURES
            AssetMediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_MOVIES
            AssetMediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_MUSIC
            else -> MediaStore.Files.getContentUri("external") to Environment.DIRECTORY_DOWNLOADS
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.$extension")
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // RELATIVE_PATH and IS_PENDING exist only from Android 10. A pending entry stays
            // hidden from other apps until the flag is cleared after the copy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "$folder/$APP_FOLDER")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        // If the insert fails, no row exists yet, so the error is thrown before the try that would
        // delete it.
        val item: Uri = resolver.insert(collection, values)
            ?: throw DownloadException("Could not create the file", null, DownloadPhase.SAVE)
        try {
            // Opening the stream inside the try means that a failure to open also removes the
            // inserted row.
            val output = resolver.openOutputStream(item)
                ?: throw DownloadException("Could not open the file", null, DownloadPhase.SAVE)
            // use closes the stream before the pending flag is cleared, so the entry only becomes
            // visible once it is fully written.
            output.use { transfer(url, it, onProgress) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver.update(item, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
            }
        } catch (e: Exception) {
            // A half-written entry is removed so the gallery doesn't show a broken file.
            runCatching { resolver.delete(item, null, null) }
            // The original error is rethrown; a failing delete is swallowed by runCatching so it
            // can't hide that error.
            throw e
        }
    }

    /**
     * getExternalStoragePublicDirectory is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    suspend fun downloadToLegacyStorage(
        url: String,
        mediaType: AssetMediaType,
        fileName: String,
        extension: String,
        onProgress: suspend (DownloadSnapshot) -> Unit,
    ) {
        if (isHls(url)) throw DownloadException("HLS streams can't be saved on this device", null, DownloadPhase.EXPORT)
        val folder = when (mediaType) {
            AssetMediaType.IMAGE, AssetMediaType.IMAGES -> Environment.DIRECTORY_PICTURES
            AssetMediaType.VIDEO -> Environment.DIRECTORY_MOVIES
            AssetMediaType.AUDIO -> Environment.DIRECTORY_MUSIC
            else -> Environment.DIRECTORY_DOWNLOADS
        }
        // The result of mkdirs is not checked. If the folder can't be made, opening the file
        // throws and the catch below runs.
        val dir = File(Environment.getExternalStoragePublicDirectory(folder), APP_FOLDER).apply { mkdirs() }
        val file = File(dir, "$fileName.$extension")
        try {
            // FileOutputStream truncates an existing file of the same name, so a repeated download
            // overwrites it.
            FileOutputStream(file).use { transfer(url, it, onProgress) }
        } catch (e: Exception) {
            file.delete()
            throw e
        }
    }

    /** Copies the body of [url] into [output], following up to five redirects. */
    private suspend fun transfer(url: String, output: OutputStream, onProgress: suspend (DownloadSnapshot) -> Unit) {
        var currentUrl = url
        // Six attempts: the first request plus up to five redirect hops. A sixth redirect leaves
        // the loop and ends in the "Too many redirects" error.
        repeat(MAX_REDIRECTS + 1) {
            val connection = URL(currentUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 30_000
            connection.readTimeout = 60_000
            // Redirects are followed by hand so that each hop is counted and a relative Location
            // can be resolved. An http-to-https hop is one that the automatic following doesn't
            // take.
            connection.instanceFollowRedirects = false
            try {
                // Reading the code is where connecting fails (unknown host, refused, timeout), so
                // those errors are wrapped with the CONNECT phase.
                val code = try {
                    connection.responseCode
                } catch (e: Exception) {
                    throw DownloadException(e.message ?: "Connection failed", e, DownloadPhase.CONNECT)
                }
                // A 2xx streams the body; a 3xx resolves Location against the current URL, so
                // "/files/a.jpg" becomes absolute; any other code fails with that code.
                when (code) {
                    in 200..299 -> {
                        // This is -1 when the server sends no length; progress is then reported as
                        // -1 and the early-close check is skipped.
                        val total = connection.contentLengthLong
                        connection.inputStream.use { copy(it, output, total, onProgress) }
                        // This return leaves transfer itself (repeat is inline), and the finally
                        // still disconnects.
                        return
                    }
                    in 300..399 -> currentUrl = connection.getHeaderField("Location")
                        ?.let { URL(connection.url, it).toString() }
                        ?: throw DownloadException("Redirect without location", null, DownloadPhase.CONNECT, code)
                    else -> throw DownloadException("Download failed (HTTP $code)", null, DownloadPhase.CONNECT, code)
                }
            } finally {
                // Every hop is disconnected, the successful one included, after its body has been
                // copied.
                connection.disconnect()
            }
        }
        throw DownloadException("Too many redirects", null, DownloadPhase.CONNECT)
    }

    /**
     * Reads in 64 KiB chunks and writes each one straight through, so the whole file is never held
     * in memory.
     */
    private suspend fun copy(input: InputStream, output: OutputStream, total: Long, onProgress: suspend (DownloadSnapshot) -> Unit) {
        val buffer = ByteArray(64 * 1024)
        val started = System.currentTimeMillis()
        var done = 0L
        var lastReport = 0L
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            output.write(buffer, 0, read)
            done += read
            val now = System.currentTimeMillis()
            // Reports at most every 200 ms, plus the chunk that reaches a known total. lastReport
            // starts at 0, so the first chunk is always reported.
            if (now - lastReport >= 200 || (total > 0 && done >= total)) {
                lastReport = now
                // The elapsed time is floored at 1 ms to avoid dividing by zero. For example,
                // 3,000,000 bytes after 1,500 ms is 2,000,000 bytes per second.
                val seconds = ((now - started).coerceAtLeast(1)) / 1000.0
                onProgress(
                    DownloadSnapshot(
                        progress = if (total > 0) done.toFloat() / total else -1f,
                        downloadedBytes = done,
                        totalBytes = total,
                        speedBytesPerSecond = (done / seconds).toLong(),
                    )
                )
            }
        }
        // A body shorter than the announced length fails in the TRANSFER phase with the bytes
        // received and expected. An unknown length can't be checked.
        if (total > 0 && done < total) {
            throw DownloadException("Connection closed early", null, DownloadPhase.TRANSFER, null, done, total)
        }
    }

    /**
     * MimeTypeMap decides when it knows the extension; the "bin" fallback of extensionFor usually
     * lands on the type defaults here.
     */
    private fun mimeTypeFor(extension: String, mediaType: AssetMediaType): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: when (mediaType) {
            AssetMediaType.IMAGE, AssetMediaType.IMAGES -> "image/jpeg"
            AssetMediaType.VIDEO -> "video/mp4"
            AssetMediaType.AUDIO -> "audio/mp4"
            else -> "application/octet-stream"
        }

    companion object {
        /**
         * The folder created under each public directory on both storage paths.
         */
        private const val APP_FOLDER = "Soldenor"
        private const val MAX_REDIRECTS = 5

        /** Folders under the cache directory that hold files the app made (picked, shared, exported). */
        val cacheFolders: List<String> = listOf("share_images", "picked_media", "captured_media", "recordings", "exports")

        /** Turns [bitmap] upright by the EXIF orientation of the image at [uri]; the same bitmap when it already is. */
        fun applyExifOrientation(context: Context, uri: Uri, bitmap: android.graphics.Bitmap): android.graphics.Bitmap {
            // A stream that can't be opened, or unreadable EXIF, returns the bitmap unchanged.
            val orientation = runCatching {
                context.contentResolver.openInputStream(uri)?.use {
                    androidx.exifinterface.media.ExifInterface(it).getAttributeInt(
                        androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION,
                        androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL,
                    )
                }
            }.getOrNull() ?: return bitmap
            val matrix = android.graphics.Matrix()
            // Only these five orientations are applied; transposed, transversed and normal ones
            // return the input bitmap.
            when (orientation) {
                androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                // preScale with -1 mirrors across the vertical axis; the vertical flip below
                // mirrors across the horizontal one.
                androidx.exifinterface.media.ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.preScale(-1f, 1f)
                androidx.exifinterface.media.ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.preScale(1f, -1f)
                else -> return bitmap
            }
            // A new, filtered bitmap is returned and the input is left as it is. A 90° or 270°
            // turn swaps the width and the height.
            return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        /** The MIME type for the URL's extension; images default to JPEG. */
        fun getMimeType(manager: AndroidDownloadManager, url: String): String {
            // Passing IMAGE makes a URL without an extension come out as "jpg".
            val extension = manager.extensionFor(url, AssetMediaType.IMAGE)
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/jpeg"
        }
    }
}
