package coil3.network.ktor.internal

import p3.g_2
import p3.h_2
import xa.c_2

/** Converts the raw response for [request] and passes the result on to [block]. */
internal fun <T> responseHandler(
    request: h_2,
    block: suspend (g_2) -> T,
): suspend (c_2) -> T = { response ->
    block(toNetworkResponse(response, request))
}
