package app.lambda

import kotlin.jvm.internal.Lambda

/**
 * The cast throws ClassCastException when the argument is not a kotlin.jvm.internal.Lambda
 * instance.
 */
class LambdaHolder(function: () -> Unit) {
    // The function is kept as its compiled lambda instance
    @JvmField
    val function = function as Lambda<*>
}
