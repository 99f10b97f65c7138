/*
 * Copies the content behind a content URI into a "media_picker_cache" folder under the app cache
 * and returns the copy's absolute path, or null when no copy is made. It first reads the source
 * size through a file descriptor. When that size is known and positive, it refuses to copy unless
 * the cache volume has about twice that much free. The copy's name joins the current time with a
 * sanitized form of the caller's name. Exceptions raised inside are logged and turned into null
 * rather than thrown.
 */
package com.obberex.mediapicker

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import logging.Logger

internal suspend fun cachedPath(
    context: Context,
    uri: Uri,
    fileNameRef: Ref.ObjectRef<String>
): String? {
    // The name is read from the ref once, so later changes the caller makes to the ref are not
    // seen.
    val fileName = fileNameRef.element
    return try {
        val cacheDir = File(context.cacheDir, "media_picker_cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        // -1 when the source size cannot be determined
        val fileSize: Long = try {
            // A null descriptor gives -1, and ParcelFileDescriptor.statSize is itself -1 when the
            // descriptor is not a regular file.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd -> pfd.statSize } ?: -1L
        } catch (_: Exception) {
            -1L
        }
        // A size of 0 or -1 skips the space check. Example: a 10,000,000-byte source needs at
        // least 20,000,000 usable bytes.
        if (fileSize > 0) {
            val usableSpace = cacheDir.usableSpace
            // Require roughly twice the source size to be free before copying
            if (usableSpace < fileSize * 2) {
                Logger.log(6, "AndroidMediaPicker: Insufficient disk space to cache URI (need ~${fileSize * 2}, have $usableSpace)", null)
                return null
            }
        }

        // Example: "my photo (1).jpg" becomes "my_photo__1_.jpg".
        val sanitizedFileName = fileName.replace(Regex("[^a-zA-Z0-9._-]"), "_")
        // The millisecond prefix keeps two picks of the same name made at different times from
        // overwriting each other.
        val cachedFile = File(cacheDir, "${System.currentTimeMillis()}_$sanitizedFileName")

        // Both streams are closed by use, and the null branch runs only when openInputStream
        // itself returns null.
        context.contentResolver.openInputStream(uri)?.use { input ->
            cachedFile.outputStream().use { output -> input.copyTo(output) }
        } ?: run {
            Logger.w("AndroidMediaPicker: openInputStream returned null for $uri")
            return null
        }

        // A mismatch is only logged, and the path is still returned.
        if (fileSize > 0 && cachedFile.length() != fileSize) {
            Logger.w("AndroidMediaPicker: Cached file size mismatch for $uri (expected $fileSize, got ${cachedFile.length()})")
        }

        Logger.d("AndroidMediaPicker: Cached content URI to ${cachedFile.absolutePath} (${cachedFile.length()} bytes)")
        cachedFile.absolutePath
    } catch (e: SecurityException) {
        Logger.log(4, "AndroidMediaPicker: SecurityException copying $uri to cache — permission already revoked", e)
        null
    } catch (e: IOException) {
        Logger.log(4, "AndroidMediaPicker: IOException copying $uri to cache (possible disk full): ${e.message}", e)
        null
    } catch (e: Exception) {
        Logger.log(4, "AndroidMediaPicker: Failed to cache content URI $uri: ${e.message}", e)
        null
    }
}
