package com.soldenor.modules.s3

/**
 * The folder an image goes to on the image store: post images and gallery images.
 */
enum class S3ImageType(val folder: String) {
    POST("posts"),
    GALLERY("gallery"),
}
