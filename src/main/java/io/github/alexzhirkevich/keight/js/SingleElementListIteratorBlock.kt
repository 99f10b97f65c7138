/*
 * A sequence builder block that yields its one stored element exactly once.
 */
package io.github.alexzhirkevich.keight.js

import core.Value

private class SingleElementListIteratorBlock(
    private val element: Value
){
    suspend fun SequenceScope<Value>.invoke() {
        yield(element)
    }
}
