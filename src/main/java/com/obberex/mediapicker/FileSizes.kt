/*
 * Reports local file sizes in bytes, with a missing path counting as 0, and formats byte counts in
 * 1024-based units.
 */
package com.obberex.mediapicker

import java.io.File

/** Sizes of local media files; a missing file is 0 bytes. */
object FileSizes {
    fun sizeOf(path: String): Long = File(path).takeIf { it.exists() }?.length() ?: 0L

    fun getFileSize(path: String): Long = sizeOf(path)

    fun format(bytes: Long): String = when {
        bytes >= 1024L * 1024 * 1024 -> "%.1f GB".format(bytes / (1024.0 * 1024 * 1024))
        bytes >= 1024L * 1024 -> "%.1f MB".format(bytes / (1024.0 * 1024))
        // Kilobytes are rounded to whole numbers: 1536 bytes is 1.5 KB and shows as "2 KB".
        bytes >= 1024L -> "%.0f KB".format(bytes / 1024.0)
        else -> "$bytes B"
    }
}
