/*
 * Deletes stale files from the app cache subfolders named in AndroidDownloadManager.cacheFolders,
 * skipping any path in activePaths. It then logs and sends to analytics how many files it deleted
 * and how many bytes it freed. The Context comes from the global Koin container, so Koin must be
 * started before this runs. Any exception is only logged, and the counters keep whatever values
 * they had reached. Free storage is read before and after the sweep so the report shows the
 * change.
 */
package com.obberex.mediapicker.cache

import analytics.AnalyticsTracker
import android.content.Context
import com.obberex.core.download.AndroidDownloadManager
import logging.Logger
import org.koin.core.context.GlobalContext
import storage.FreeStorage
import java.io.File

// Files untouched for at least this long are treated as stale.
private const val STALE_AGE_MS = 1_800_000L

internal suspend fun cleanStaleFiles(activePaths: Set<String>) {
    val now = System.currentTimeMillis()
    val freeStorageBefore = FreeStorage.availableBytes()
    var deleted = 0
    var freedBytes = 0L

    try {
        // Throwing here sends control to the catch below, so a missing Koin start still produces a
        // log line and an analytics event with zero deletions.
        val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        val context = koin.get<Context>()
        AndroidDownloadManager.cacheFolders.forEach { subfolder ->
            val dir = File(context.cacheDir, subfolder)
            if (!dir.exists()) return@forEach

            val files = runCatching {
                dir.listFiles()
            }.getOrNull() ?: return@forEach

            files.forEach { file ->
                if (!file.isFile) return@forEach
                if (file.absolutePath in activePaths) return@forEach

                // If the timestamp can't be read it defaults to now, which gives an age of 0, so
                // the file is kept. With the 1_800_000 ms (30 minute) threshold, a file last
                // modified 20 minutes ago (1_200_000 ms) survives and one modified 40 minutes ago
                // is deleted.
                val lastModified = runCatching { file.lastModified() }.getOrDefault(now)
                val ageMs = now - lastModified
                if (ageMs < STALE_AGE_MS) return@forEach

                // If the size can't be read, a deleted file still counts toward deleted but adds
                // nothing to freedBytes.
                val size = runCatching { file.length() }.getOrDefault(0L)
                val deletedOk = runCatching { file.delete() }.getOrDefault(false)
                if (deletedOk) {
                    deleted++
                    freedBytes += size
                }
            }
        }
    } catch (throwable: Throwable) {
        Logger.w("UploadCacheCleaner unexpected failure (ignored): ${throwable.message}")
    }

    val duration = System.currentTimeMillis() - now
    val freeStorageAfter = FreeStorage.availableBytes()
    // KB uses whole-number division, so 1500 freed bytes are logged as 1 KB.
    Logger.d(
        "UploadCacheCleaner purged $deleted stale files, freed ${freedBytes / 1024} KB, " +
            "kept ${activePaths.size} active paths (duration ${duration}ms)"
    )
    AnalyticsTracker.track(
        event = "media.cache.clean",
        status = "completed",
        fields = mapOf(
            "deleted" to deleted.toString(),
            "freed_bytes" to freedBytes.toString(),
            "kept_active" to activePaths.size.toString(),
            "duration_ms" to duration.toString(),
            "free_storage_before" to freeStorageBefore.toString(),
            "free_storage_after" to freeStorageAfter.toString()
        )
    )
}
