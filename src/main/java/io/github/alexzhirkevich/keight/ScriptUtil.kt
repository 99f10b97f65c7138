package io.github.alexzhirkevich.keight

import core.ScriptRuntime

/**
 * Evaluates both operands in order and combines them with [op].
 */
internal fun Delegate(
    op: suspend ScriptRuntime.(Any?, Any?) -> Any?,
    left: Expression,
    right: Expression
): suspend (ScriptRuntime) -> Any? = { runtime ->
    val leftVal = left.invoke(runtime)
    val rightVal = right.invoke(runtime)
    op(runtime, leftVal, rightVal)
}

/**
 * Evaluates the operand and applies [op] to it.
 */
internal fun Delegate(
    op: suspend ScriptRuntime.(Any?) -> Any?,
    operand: Expression
): suspend (ScriptRuntime) -> Any? = { runtime ->
    val rightVal = operand.invoke(runtime)
    op(runtime, rightVal)
}
