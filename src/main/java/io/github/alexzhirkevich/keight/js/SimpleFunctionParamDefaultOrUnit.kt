/*
 * Runs a parameter's default-value body only after binding the parameter's own name, as a local,
 * to a lambda whose inner block throws a ReferenceError when invoked.
 */
package io.github.alexzhirkevich.keight.js

import com.google.android.gms.internal.measurement.r1_2
import io.github.alexzhirkevich.keight.VariableType
import engine.ScriptScope

private class SimpleFunctionParamDefaultOrUnit(
    private val outer: SimpleFunctionParam,
    private val runtime: ScriptScope
){
    suspend fun invoke(scope: ScriptScope) : Any? {
        // The placeholder wraps the inner block with runtime rather than scope, so the error is
        // built from runtime's global object.
        scope.declare(
            variable = r1_2.c(outer.name),
            value = ScriptLambda(
                ScriptBlockFactory(
                    original = SimpleFunctionParamDefaultOrUnitInner(
                        outer = outer,
                        scope = runtime
                    )
                ),
                null
            ),
            type = VariableType.Local
        )

        // The body runs with the placeholder in place, and its result is returned unchanged.
        val argument = outer.body.invoke(scope)

        return argument
    }
}
