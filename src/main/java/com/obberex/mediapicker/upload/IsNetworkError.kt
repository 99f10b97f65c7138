package com.obberex.mediapicker.upload

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Whether a failed upload attempt failed on the network (worth retrying once the connection is
 * back) rather than being refused by the server. The cause chain is searched too.
 */
fun isNetworkError(error: Throwable): Boolean {
    var current: Throwable? = error
    while (current != null) {
        when (current) {
            is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException,
            is UnknownHostException, is ConnectException -> return true
            is IOException -> return true
        }
        current = current.cause?.takeIf { it !== current }
    }
    return false
}
