/*
 * Evaluates each argument expression in the given scope, then calls the suspend function with that
 * scope as receiver and the collected values.
 */
package io.github.alexzhirkevich.keight.js

import core.Expression
import core.Value
import engine.ScriptScope

internal class ObjectScopeFuncCoroutine(
    private val function: suspend ScriptScope.(List<Value>) -> Value,
    private val elements: Array<Expression>
){

    suspend fun invoke(scope: ScriptScope): Value {
        // Expressions run one at a time in array order, so side effects of earlier ones are
        // visible to later ones.
        val values = kotlin.collections.ArrayList<Value>(elements.size).apply {
            elements.forEach { add(it.eval(scope)) }
        }
        return function.invoke(scope, values)
    }
}
