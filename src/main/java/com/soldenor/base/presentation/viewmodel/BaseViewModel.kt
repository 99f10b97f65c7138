package com.soldenor.base.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import io.github.aakira.napier.LogLevel
import logging.AppLogger
import app.gallery.serializers.MediaUploadModel

abstract class BaseViewModel : ViewModel() {
    // Divides the images into chunks whose total size stays within maxChunkSize.
    suspend fun createImageChunks(
        imageList: ArrayList<MediaUploadModel>,
        maxChunkSize: Int
    ): List<List<MediaUploadModel>> {
        val chunks = mutableListOf<List<MediaUploadModel>>()
        var currentChunk = mutableListOf<MediaUploadModel>()
        var currentChunkSize = 0L

        imageList.forEach { imageFile ->
            val imageSize = MediaFileUtils.getFileSize(imageFile.data)
            AppLogger.log(LogLevel.DEBUG, "AppDebug:CurrentImageSize $imageSize")
            // The empty check keeps empty chunks out, so an image larger than maxChunkSize gets a
            // chunk alone. With limit 10, sizes 4, 5, 3 give [4, 5] and [3].
            if (currentChunk.isNotEmpty() && currentChunkSize + imageSize > maxChunkSize) {
                chunks.add(currentChunk)
                currentChunk = mutableListOf()
                currentChunkSize = 0
            }
            currentChunk.add(imageFile)
            currentChunkSize += imageSize
        }

        // Adds the last partial chunk; empty input yields an empty list.
        if (currentChunk.isNotEmpty()) {
            chunks.add(currentChunk)
        }

        return chunks
    }
}
