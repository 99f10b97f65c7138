package io.github.alexzhirkevich.keight.js

/**
 * Holds the resumed value and the state label for OpClassInit.execute.
 */
private class OpClassInitExecuteContinuation(
    private val outer: OpClassInit
){

    private var result : Any? = null

    private var label = 0

    suspend fun invokeSuspend(value: Any?): Any? {
        this.result = value
        // sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return outer.execute(null)
    }
}
