package com.obberex.mediapicker.compression.whatsapp

import media.MediaFile
import stubs.lightcompressor.LightCompressor
import java.io.File

/** What a video is compressed for; posts get a stronger compression than chat. */
enum class CompressionPurpose { Post, Chat, Story }

data class CompressionResult(
    val success: Boolean,
    val wasCompressed: Boolean,
    val file: MediaFile,
    val originalSize: Long,
    val compressedSize: Long,
) {
    val ratio: Float get() = if (originalSize > 0) compressedSize.toFloat() / originalSize else 1f
}

/**
 * WhatsApp-like video compression before upload (behind the "VideoCompression" flag), through
 * the LightCompressor library's stand-in. A result that is not smaller keeps the original.
 */
class VideoCompressor(private val cacheDir: File) {
    suspend fun compress(file: MediaFile, purpose: CompressionPurpose): CompressionResult {
        val source = File(file.path)
        val originalSize = source.length()
        val target = File(File(cacheDir, "exports").apply { mkdirs() }, "compressed_${System.currentTimeMillis()}.mp4")
        val maxBitrate = when (purpose) {
            CompressionPurpose.Post -> 2_500_000
            CompressionPurpose.Story -> 3_000_000
            CompressionPurpose.Chat -> 1_500_000
        }
        val ok = LightCompressor.compress(source.path, target.path, maxBitrate)
        if (!ok || !target.exists() || target.length() == 0L || target.length() >= originalSize) {
            target.delete()
            return CompressionResult(ok, false, file, originalSize, originalSize)
        }
        return CompressionResult(true, true, file.copy(path = target.path, name = target.name), originalSize, target.length())
    }

    fun deleteTempFile(path: String) {
        File(path).delete()
    }
}
