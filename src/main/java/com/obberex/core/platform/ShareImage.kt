/*
 * Shares a remote image through the system chooser. It reports zero progress, then runs
 * downloadShareImage on the IO dispatcher, exposes the file through a FileProvider content URI and
 * starts an ACTION_SEND chooser. Every outcome goes through onResult: ActionProgress values during
 * the download, then ActionSuccess or ActionError. Download failures and unexpected exceptions
 * also show a short toast.
 */
package com.obberex.core.platform

import result.ActionError
import result.ActionProgress
import result.ActionSuccess
import result.DownloadFailure
import result.DownloadSuccess
import android.content.ClipData
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import logging.Logger
import com.obberex.core.download.AndroidDownloadManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun shareImage(
    manager: AndroidDownloadManager,
    url: String,
    text: String,
    onResult: (Any) -> Unit
) {
    try {
        onResult(ActionProgress(0f))
        
        // onResult is handed to the download as its progress callback, so progress updates arrive
        // during the blocking network and file work done here.
        val result = withContext(Dispatchers.IO) {
            downloadShareImage(manager, url, onResult)
        }
        
        when (result) {
            is DownloadSuccess -> {
                Logger.debug("ShareImage: File downloaded: ${result.file.absolutePath}, size: ${result.file.length()}")
                
                // The authority is the package name plus ".provider". If the file is outside that
                // provider's configured paths, this call throws, and the generic catch below
                // reports the error.
                val fileUri = FileProvider.getUriForFile(
                    manager.context,
                    "${manager.context.packageName}.provider",
                    result.file
                )
                
                Logger.debug("ShareImage: Content URI: $fileUri")
                
                val mimeType = AndroidDownloadManager.getMimeType(manager, url)
                
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = mimeType
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Putting the URI in clipData as well as EXTRA_STREAM lets the read-permission
                    // flag reach the receiving app, because grants apply to URIs carried in the
                    // clip data.
                    clipData = ClipData.newRawUri("", fileUri)
                    if (text.isNotBlank()) {
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                }
                
                val chooser = Intent.createChooser(shareIntent, null).apply {
                    // manager.context is not necessarily an Activity, and starting an activity
                    // from a non-activity context requires NEW_TASK.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                
                manager.context.startActivity(chooser)
                onResult(ActionSuccess)
            }
            
            is DownloadFailure -> {
                Logger.log(6, "ShareImage: Download failed - ${result.message}", null)
                Toast.makeText(manager.context, result.message, Toast.LENGTH_SHORT).show()
                onResult(ActionError(result.message))
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.log(4, "ShareImage: Error sharing image: ${e.message}", e)
        Toast.makeText(manager.context, "Failed to share image", Toast.LENGTH_SHORT).show()
        onResult(ActionError(e.message ?: "Failed to share image"))
    }
}
