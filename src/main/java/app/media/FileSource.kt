package app.media

import java.io.File

/**
 * A file about to be uploaded, by path; its size is read once, when first asked (upload progress
 * divides the bytes sent by it). Written from its caller (app.upload.UploadProgressListener).
 */
class FileSource(val path: String) {
    @JvmField
    val size: Lazy<Long> = lazy { File(path).length() }
}
