package com.soldenor.core.extensions

/**
 * Runs this request and shows it on [outputState]: loading while it runs, then its result, or its
 * error (mapped the way the screens read errors).
 */
suspend fun <T> (suspend () -> T).collectLambdaIntoState(outputState: MutableState<T>) {
    outputState.setLoading()
    try {
        outputState.showData(this())
    } catch (e: Exception) {
        outputState.showError(e, false)
    }
}
