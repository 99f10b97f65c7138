package io.github.alexzhirkevich.keight.js

/**
 * Holds the resumed value and the state label for SimpleFunctionParam.set.
 */
private class SimpleFunctionParamSetContinuation(
    private val outer: SimpleFunctionParam
){
    private var value : Any? = null

    private var label = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.value = result
        // sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return outer.set(0, null, null)
    }
}
