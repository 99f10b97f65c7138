/*
 * Reads a file's size or whole contents as bytes from any object whose toString() is a path, or
 * reads a content Uri. The File versions switch to Dispatchers.IO, while readUriAsBytes does not,
 * so it blocks its caller's thread.
 */
package com.soldenor.modules.posts.data.source.upload_source

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A missing file yields 0, as File.length() does, rather than an error.
 */
suspend fun getFileSize(file: Any): Long = withContext(Dispatchers.IO) {
    File(file.toString()).length()
}

/** 读取文件内容为字节数组 */
suspend fun readFileAsBytes(file: Any): ByteArray? = withContext(Dispatchers.IO) {
    File(file.toString()).takeIf { it.exists() }?.readBytes()
}

/** 读取图片内容为字节数组 */
suspend fun readImageAsBytes(file: Any): ByteArray? = withContext(Dispatchers.IO) {
    File(file.toString()).takeIf { it.exists() }?.readBytes()
}

/** 读取 uri 的全部内容，无法打开或读取失败时返回 null */
fun readUriAsBytes(context: Context, uri: Uri): ByteArray? {
    return try {
        context.contentResolver.openInputStream(uri)?.use { stream ->
            stream.readBytes()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
