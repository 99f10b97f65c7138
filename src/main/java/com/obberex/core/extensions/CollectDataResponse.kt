/*
 * Invokes the suspend block once and returns its result unchanged.
 */
package com.obberex.core.extensions

private suspend inline fun <T : Any?> collectDataResponse(
        block: suspend () -> T
    ): T = block()
