package com.soldenor

import android.net.Uri
import android.provider.OpenableColumns
import app.upload.AppContextProvider

/**
 * Size in bytes of the content behind [uri]: the provider's SIZE column, else the length of its
 * file descriptor, else 0. Written from its caller (MediaFileUtils.getFileSize).
 */
fun getUriFileSize(uri: Uri): Long {
    val resolver = AppContextProvider.context.contentResolver
    resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0)
    }
    return resolver.openFileDescriptor(uri, "r")?.use { it.statSize.coerceAtLeast(0) } ?: 0L
}
