package media

import com.obberex.core.image.MediaStatus
import com.obberex.core.image.MediaType
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import java.io.File
import java.util.UUID

/**
 * A media file of a form (post, story, note, message, assessment): either one the user picked or
 * recorded ([MediaStatus.Gallery], [path] is a local file) or one already on the server
 * ([MediaStatus.Api], [path] is its URL and [id] its asset id).
 */
data class MediaFile(
    val id: String = UUID.randomUUID().toString(),
    val path: String,
    val status: MediaStatus = MediaStatus.Gallery,
    val mediaType: MediaType = MediaType.IMAGE,
    val duration: Int = 0,
    val name: String = path.substringBefore('?').substringAfterLast('/'),
    val fileSize: Long? = null,
    val fps: Int? = null,
    val base64: Any? = null,
    val order: Int = 0,
) {
    /** A recording or capture, named by where it is and what it is. */
    constructor(
        uri: String,
        status: MediaStatus,
        duration: Int,
        type: MediaType,
        fileSize: Long?,
        fps: Int?,
        base64: Any?,
        order: Int,
    ) : this(path = uri, status = status, mediaType = type, duration = duration, fileSize = fileSize, fps = fps, base64 = base64, order = order)

    val uri: String get() = path
    val type: MediaType get() = mediaType

    fun readBytes(): ByteArray = File(path).readBytes()

    /** The file's bytes as a channel, for streaming a large upload. */
    fun openReadChannel(): ByteReadChannel = File(path).inputStream().toByteReadChannel()
}
