/*
 * Ktor helpers that wrap an image file as a multipart form part. The part's headers are built from
 * the file's name and extension.
 */
package com.soldenor.core.extensions

import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import java.io.File

fun FormBuilder.appendImageFormPart(
    image: File, key: String = "image"
) {
    // The whole file is read into memory. Its extension sets the image content type, for example
    // "photo.png" gives image/png.
    append(key, image.readBytes(), HeadersBuilder().apply {
        append(HttpHeaders.ContentType, "image/${image.extension}")
        append(HttpHeaders.ContentDisposition, "filename=${image.name}")
    }.build())
}

fun File.createMultiPartFormDataContent(): MultiPartFormDataContent {
    // Builds a one-part form under the default key "image".
    return MultiPartFormDataContent(
        formData {
            appendImageFormPart(this@createMultiPartFormDataContent)
        }
    )
}
