/*
 * Always throws a ReferenceError saying the parameter cannot be accessed before initialization,
 * whatever scope and argument list it receives.
 */
package io.github.alexzhirkevich.keight.js

import com.google.android.gms.internal.measurement.r1_2
import io.github.alexzhirkevich.keight.globalObject
import engine.ScriptScope
import core.Value

private class SimpleFunctionParamDefaultOrUnitInner(
    private val outer: SimpleFunctionParam,
    private val scope: ScriptScope
){
    /**
     * The error comes from the stored scope's global object, not from state, and that same stored
     * scope is passed to construct.
     */
    suspend fun invoke(state: ScriptScope, list: List<Value>): Nothing =
        throw LocationErrorHandler.construct(
            scope.globalObject().referenceErrorConstructor(),
            SingleElementList(r1_2.c("Cannot access '${outer.name}' before initialization")),
            scope
        ) as ReferenceError
}
