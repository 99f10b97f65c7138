/*
 * Reads media on the IO dispatcher for the upload paths, and takes either an Android content Uri
 * or a file path String as Any, so any other type fails the String cast. Sizes and raw bytes come
 * straight from the source. Images are first compressed with Compressor's default constraints. A
 * Uri image is first copied into a temp cache file, because Compressor takes a File.
 */
package com.soldenor.modules.posts.data.source.upload_source

import android.net.Uri
import com.soldenor.getUriFileSize
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import io.github.aakira.napier.LogLevel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.upload.AppContextProvider

/**
 * File helpers of the upload paths, called as MediaFileUtils.name(...); the plain top-level
 * functions of VideoCompress.kt are the older path-only variants.
 */
object MediaFileUtils {
    // Accepts either a content Uri or a file path String.
    suspend fun getFileSize(file: Any): Long = withContext(Dispatchers.IO) {
        if (file is Uri) {
            getUriFileSize(file)
        } else {
            File(file as String).length()
        }
    }

    suspend fun readFileAsBytes(file: Any): ByteArray = withContext(Dispatchers.IO) {
        if (file is Uri) {
            // An unreadable Uri gives an empty array instead of an exception, so callers receive
            // zero bytes.
            readUriAsBytes(AppContextProvider.context, file) ?: ByteArray(0)
        } else {
            File(file as String).readBytes()
        }
    }

    suspend fun readImageAsBytes(file: Any): ByteArray = withContext(Dispatchers.IO) {
        if (file !is Uri) {
            val context = AppContextProvider.context
            // Path images are compressed straight from their own file, so no temp copy is made or
            // deleted.
            val compressed = Compressor.compress(context, File(file as String)) { default() }
            return@withContext compressed.readBytes()
        }
        val context = AppContextProvider.context
        // Copy the Uri content into a temp file so it can be compressed.
        val copiedFile: File? = try {
            val inputStream = context.contentResolver.openInputStream(file)
            val tempFile = File.createTempFile("temp_", ".tmp", context.cacheDir)
            // If openInputStream returns null, the temp file stays empty and is still handed to
            // the compressor.
            inputStream?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            tempFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (copiedFile == null) {
            AppLogger.log(LogLevel.DEBUG, "AppDebug: failed to copy uri to file")
            // When the copy throws, the image falls back to its uncompressed bytes, read directly
            // from the Uri.
            return@withContext readUriAsBytes(AppContextProvider.context, file) ?: ByteArray(0)
        }
        val compressed = try {
            Compressor.compress(AppContextProvider.context, copiedFile) { default() }
        } finally {
            // The temp copy is deleted whether compression succeeds or throws, while the
            // compressed output is deleted only after its bytes are read.
            copiedFile.delete()
        }
        val bytes = compressed.readBytes()
        compressed.delete()
        AppLogger.log(LogLevel.DEBUG, "AppDebug: image Compressed read bytes size: ${bytes.size}")
        bytes
    }
}
