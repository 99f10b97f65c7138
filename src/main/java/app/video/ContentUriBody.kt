/*
 * Streams the content behind a URI as an HTTP request body. The content type is parsed from the
 * source's mime type when the body is built, and the stream is opened through the content resolver
 * each time readFrom is called.
 */
package app.video

import app.koin.KoinCore
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import java.io.InputStream

class ContentUriBody internal constructor(private val source: KoinCore) :

    OutgoingContent.ReadChannelContent() {
    public override val contentType: ContentType = ContentType.parse(source.mimeType.value)

    public override fun readFrom(): ByteReadChannel {
        val inputStream: InputStream = source.context.contentResolver.openInputStream(source.uri)
            ?: throw IllegalArgumentException("Can't open stream for ${source.uri}")
        return inputStream.toByteReadChannel()
    }
}
