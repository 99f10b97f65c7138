/*
 * Adapts a no-argument suspend block to a scope-receiving suspend lambda.
 */
package com.obberex.core.extensions

import kotlinx.coroutines.CoroutineScope

internal class CollectToObservableResourceResponse2(
    private val block: suspend () -> Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Runs the block in the caller's coroutine and ignores the scope.
        return this.block.invoke()
    }
}
