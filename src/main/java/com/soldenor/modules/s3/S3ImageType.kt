package com.soldenor.modules.s3

/**
 * The folder an image goes to on the image store. Written from its callers (the decompiled
 * sources lack it): post images and gallery images.
 */
enum class S3ImageType(val folder: String) {
    POST("posts"),
    GALLERY("gallery"),
}
