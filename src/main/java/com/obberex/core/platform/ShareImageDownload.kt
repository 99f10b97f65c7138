/*
 * Fetches a share image into a file cache under the app's cache directory and returns a
 * DownloadResult. The file name comes from the URL's hash code plus an extension guessed from the
 * path, so sharing the same URL again within an hour reuses one file. On a cache miss it makes
 * HttpURLConnection requests and handles redirects in its own loop. It streams the body to disk
 * and posts fractional ActionProgress values to the main dispatcher when the response length is
 * known.
 */
package com.obberex.core.platform

import android.text.format.DateUtils
import result.ActionProgress
import result.DownloadFailure
import result.DownloadResult
import result.DownloadSuccess
import logging.Logger
import com.obberex.core.download.AndroidDownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the image at [url] into the share cache, following redirects by hand
 * and reporting progress on the main dispatcher.
 */
internal suspend fun downloadShareImage(
    manager: AndroidDownloadManager,
    url: String,
    onProgress: (Any) -> Unit
): DownloadResult {
    Logger.debug("ShareImage: Starting download from: $url")
    val shareImagesDir = File(manager.context.cacheDir, "share_images").also { dir ->
        if (!dir.exists()) {
            val created = dir.mkdirs()
            Logger.debug("ShareImage: Cache dir created: $created, path: ${dir.absolutePath}")
        }
    }
    
    // This drops the query string, so "a/b.PNG?w=100" is matched as "a/b.PNG" and gets the
    // extension png.
    val cleanUrl = url.split("?").firstOrNull() ?: url
    val extension = when {
        cleanUrl.endsWith(".png", ignoreCase = true) -> "png"
        cleanUrl.endsWith(".jpg", ignoreCase = true) -> "jpg"
        cleanUrl.endsWith(".jpeg", ignoreCase = true) -> "jpg"
        cleanUrl.endsWith(".gif", ignoreCase = true) -> "gif"
        cleanUrl.endsWith(".webp", ignoreCase = true) -> "webp"
        cleanUrl.endsWith(".bmp", ignoreCase = true) -> "bmp"
        // Check encoded path segments for URLs with encoded characters
        url.contains("%2F") && url.contains(".png", ignoreCase = true) -> "png"
        url.contains("%2F") && url.contains(".gif", ignoreCase = true) -> "gif"
        url.contains("%2F") && url.contains(".webp", ignoreCase = true) -> "webp"
        else -> "jpg"
    }
    
    // The hash covers the full URL including the query, so URLs that differ only in parameters get
    // separate files. Two URLs with colliding hashes and the same extension would share one file.
    val file = File(shareImagesDir, "share_${url.hashCode()}.$extension")
    Logger.debug("ShareImage: Target file: ${file.absolutePath}")
    
    // Reuse a cached copy that is less than an hour old
    if (file.exists() && System.currentTimeMillis() - file.lastModified() < DateUtils.HOUR_IN_MILLIS) {
        Logger.debug("ShareImage: Using cached file, size: ${file.length()} bytes")
        return DownloadSuccess(file)
    }
    
    val maxRedirects = 5
    var currentUrl = url
    var redirectCount = 0
    
    // At most maxRedirects redirects are followed (maxRedirects + 1 requests). If every one answers
    // 3xx, the loop ends and the call fails with "Too many redirects".
    while (redirectCount <= maxRedirects) {
        val connection = URL(currentUrl).openConnection() as HttpURLConnection
        // Timeouts are in milliseconds: 30 seconds to connect and 60 seconds for each read.
        connection.connectTimeout = 30000
        connection.readTimeout = 60000
        // Automatic redirects are turned off so the loop can count hops and resolve each Location
        // header itself.
        connection.instanceFollowRedirects = false
        
        try {
            connection.connect()
            val responseCode = connection.responseCode
            Logger.debug("ShareImage: Response code: $responseCode for URL: $currentUrl")
            
            when (responseCode) {
                in 200..299 -> {
                    val contentType = connection.contentType
                    Logger.debug("ShareImage: Content-Type: $contentType")
                    
                    // A zero or unknown length (-1) both become -1. That value disables progress
                    // reporting below instead of dividing by zero.
                    val totalSize = connection.contentLengthLong.takeIf { it > 0 } ?: -1L
                    Logger.debug("ShareImage: Content-Length: $totalSize")
                    var downloadedSize = 0L
                    
                    // Opening FileOutputStream truncates an expired cached copy before the new
                    // body is written into it.
                    connection.inputStream.use { input ->
                        FileOutputStream(file).use { output ->
                            val buffer = ByteArray(8192)
                            var bytesRead: Int
                            
                            while (input.read(buffer).also { bytesRead = it } != -1) {
                                output.write(buffer, 0, bytesRead)
                                downloadedSize += bytesRead
                                
                                if (totalSize > 0) {
                                    // Progress is a fraction of the declared length, e.g. 4096 of
                                    // 16384 bytes gives 0.25.
                                    val progress = downloadedSize.toFloat() / totalSize
                                    // Each buffer read launches its own main-dispatcher coroutine.
                                    // The download loop posts the update and carries on without
                                    // waiting for the UI.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        onProgress(ActionProgress(progress))
                                    }
                                }
                            }
                        }
                    }
                    
                    Logger.debug("ShareImage: Download complete, file size: ${file.length()} bytes")
                    
                    // An empty body counts as a failure. The file is deleted so the next call does
                    // not serve it from the cache.
                    return if (file.length() == 0L) {
                        Logger.log(6, "ShareImage: Downloaded file is empty!", null)
                        file.delete()
                        DownloadFailure(null, "Downloaded file is empty")
                    } else {
                        DownloadSuccess(file)
                    }
                }
                in 300..399 -> {
                    val newUrl = connection.getHeaderField("Location")
                    if (newUrl != null) {
                        Logger.debug("ShareImage: Redirecting to: $newUrl")
                        // Relative Location values are resolved against the current URL, so a path
                        // such as "/img.png" keeps the current scheme and host.
                        currentUrl = URL(URL(currentUrl), newUrl).toString()
                        redirectCount++
                        continue
                    } else {
                        Logger.log(6, "ShareImage: Redirect without Location header", null)
                        return DownloadFailure(responseCode, "Redirect failed")
                    }
                }
                else -> {
                    Logger.log(6, "ShareImage: HTTP error: $responseCode", null)
                    
                    // Common statuses are mapped to user-facing text, which shareImage then shows
                    // in a toast and passes on in ActionError.
                    val errorMessage = when (responseCode) {
                        403, 401 -> "Access denied. Please try again later."
                        404 -> "Image not found"
                        500, 502, 503 -> "Server error. Please try again later."
                        else -> "Failed to download image (Error $responseCode)"
                    }
                    
                    return DownloadFailure(responseCode, errorMessage)
                }
            }
        } catch (e: Exception) {
            Logger.log(4, "ShareImage: Download failed: ${e.message}", e)
            // Any partially written file is removed so a truncated download is not reused as a
            // cached copy within the hour.
            file.delete()
            return DownloadFailure(null, e.message ?: "Download failed")
        } finally {
            // This runs on every exit from the try block, including the return and continue paths,
            // so each redirect hop's connection is released.
            connection.disconnect()
        }
    }
    
    Logger.log(6, "ShareImage: Too many redirects ($maxRedirects)", null)
    return DownloadFailure(null, "Too many redirects")
}
