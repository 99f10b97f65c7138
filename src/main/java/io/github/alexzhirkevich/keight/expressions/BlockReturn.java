/*
 * Scope exception that carries the ScriptValue of a return in its public field value.
 */
package io.github.alexzhirkevich.keight.expressions;

import script.ScriptValue;

public final class BlockReturn extends ScopeException {
    public final ScriptValue value;

    public BlockReturn(ScriptValue scriptValue) {
        super(0);
        this.value = scriptValue;
    }
}
