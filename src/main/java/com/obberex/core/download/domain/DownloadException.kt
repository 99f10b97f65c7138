package com.obberex.core.download.domain

/**
 * Custom exception for download failures with details
 */
class DownloadException(
    message: String,
    cause: Throwable? = null,
    val phase: DownloadPhase,
    val statusCode: Int? = null,
    val downloadedBytes: Long? = null,
    val totalBytes: Long? = null,
    val attempt: Int? = null
) : Exception(message, cause)
