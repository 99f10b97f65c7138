package com.soldenor.modules.posts.data.source.upload_source

/**
 * A video the host has taken in: its asset, the public playback id, the stream address that the
 * post or gallery item links to, and the host's thumbnail.
 */
data class MuxAssetUploadInfo(
    val assetId: String,
    val playbackId: String,
    val videoUrl: String,
    val thumbnailUrl: String,
)
