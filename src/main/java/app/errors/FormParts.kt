/*
 * Adds binary parts to a ktor multipart FormBuilder with fixed headers. appendImage sends the
 * bytes as image/jpg, with filename imageName.jpg, under the given field name. appendAudio sends
 * the bytes as audio/wav under "audio".
 */
package app.errors

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import java.io.File

object FormParts {
    fun appendImage(
        builder: FormBuilder,
        image: ByteArray,
        fieldName: String,
    ) {
        val headers =
            Headers.build {
                append(HttpHeaders.ContentType, "image/jpg")
                append(HttpHeaders.ContentDisposition, "filename" + "=" + "imageName.jpg")
            }
        builder.append(fieldName, image, headers)
    }

    fun appendAudio(
        builder: FormBuilder,
        file: File?,
        bytes: ByteArray,
    ) {
        val headers =
            Headers.build {
                append(HttpHeaders.ContentType, "audio/wav")
                // The filename is the file's URI string, or empty when file is null; the bytes
                // come from the bytes argument, not from the file.
                append(
                    HttpHeaders.ContentDisposition,
                    "filename" + "=" + (file?.toURI()?.toString() ?: ""),
                )
            }
        builder.append("audio", bytes, headers)
    }
}
