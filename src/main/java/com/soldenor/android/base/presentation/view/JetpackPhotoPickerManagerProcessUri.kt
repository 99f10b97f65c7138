package com.soldenor.android.base.presentation.view

import android.net.Uri
import android.webkit.MimeTypeMap
import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import java.io.IOException

/**
 * Processes a single URI and converts it to MediaUploadModel
 * @param uri The URI to process
 * @return The processed MediaUploadModel
 */
internal fun MediaPickerManager.processUri(uri: Uri): MediaUploadModel {
    // Validate file size first
    val fileSize = getFileSize(uri)
    // 400L keeps the product in Long (419,430,400 bytes). The message truncates to whole MB, so a
    // 400.5 MB file reads "400MB".
    if (fileSize > 400L * 1024 * 1024) { // 400MB limit
        throw IOException("File is too large (${fileSize / (1024 * 1024)}MB). Maximum size is 400MB.")
    }

    val mimeType = getMimeType(uri)
    val mediaType = when {
        mimeType.startsWith("image/") -> MediaType.IMAGE
        mimeType.startsWith("video/") -> MediaType.VIDEO
        mimeType.startsWith("audio/") -> MediaType.FILE // Audio is treated as a file
        else -> MediaType.FILE
    }

    // Get display name and extension
    val displayName = getDisplayName(uri)
    val extension = when {
        // The name's own extension wins, so "clip.MP4" gives "mp4", and "file." gives "". The MIME
        // lookup may return null.
        displayName.contains('.') -> displayName.substringAfterLast('.', "").lowercase()
        else -> MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }

    // Get appropriate metadata
    val duration = if (mediaType == MediaType.VIDEO) {
        getVideoDuration(uri)
    } else null

    // Non-video media get an empty duration string.
    return MediaUploadModel(
        url = uri.toString(),
        status = ImageStatus.Gallery,
        duration = duration?.toString() ?: "",
        mediaType = mediaType,
        metadata = extension, // extension as metadata
        iosImageToDisplay = null,
        data = uri // Store the URI object directly as data
    )
}
