package com.soldenor.modules.posts.data.source.upload_source

/**
 * Outcome of an upload step: the value, or a failure with a code (an HTTP status, or -1 when the
 * step failed before any answer) and a message.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Failed(val code: Int, val message: String) : Resource<Nothing>()
}
