package storage

import android.content.Context
import android.os.StatFs
import org.koin.core.context.GlobalContext
import java.io.File

/** Free space of the app's storage, where picked media are cached before upload. */
object FreeStorage {
    fun availableBytes(): Long = runCatching {
        val dir = GlobalContext.get().get<Context>().cacheDir
        StatFs(dir.path).availableBytes
    }.getOrDefault(Long.MAX_VALUE)
}

/** Whether a picked file is still there (the system may clear the cache before upload). */
object MediaFileCheck {
    fun exists(path: String): Boolean = File(path).let { it.exists() && it.length() > 0 }
}

/** Room for an upload of [bytes]: twice its size stays free, for copies and compression. */
fun hasDiskSpaceForUpload(bytes: Long): Boolean = FreeStorage.availableBytes() >= bytes * 2
