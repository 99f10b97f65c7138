package com.obberex.mediapicker.cache

import android.content.Context
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Picked media are copied into the app's cache (so a later upload still finds them) and noted
 * here by id; copies no upload needs any more are removed once they are 30 minutes old
 * ([cleanStale]).
 */
object CacheStore {
    private val paths = ConcurrentHashMap<String, String>()

    /** The cache folder picked copies go to. */
    fun pickedDir(context: Context): File = File(context.cacheDir, "picked_media").apply { mkdirs() }

    fun register(id: String, path: String) {
        paths[id] = path
    }

    fun pathOf(id: String): String? = paths[id]

    /** Keeps only the copies of [ids]; the others become stale (their files stay until [cleanStale]). */
    fun retainOnly(ids: Set<String>) {
        paths.keys.retainAll(ids)
    }

    fun release(id: String) {
        paths.remove(id)
    }

    val activePaths: Set<String> get() = paths.values.mapTo(HashSet()) { File(it).absolutePath }

    /** Deletes cached copies untouched for 30 minutes, except those still noted here. */
    suspend fun cleanStale() = cleanStaleFiles(activePaths)
}
