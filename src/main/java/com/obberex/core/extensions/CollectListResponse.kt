/*
 * Invokes the suspend block once on the receiver scope and returns its result.
 */
package com.obberex.core.extensions

import kotlinx.coroutines.CoroutineScope

private suspend fun <T : Any?> CoroutineScope.collectListResponse(
        block: suspend () -> T
    ): T = block()
