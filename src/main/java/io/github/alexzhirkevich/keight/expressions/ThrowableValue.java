/*
 * JS error that wraps any thrown ScriptValue, passing it to JSError and also keeping it in the
 * field value.
 */
package io.github.alexzhirkevich.keight.expressions;

import io.github.alexzhirkevich.keight.js.JSError;
import script.ScriptValue;

public final class ThrowableValue extends JSError {
    public final ScriptValue value;

    public ThrowableValue(ScriptValue scriptValue) {
        super(scriptValue, null, 6);
        this.value = scriptValue;
    }



    /**
     * Renders as the value followed by " (thrown)".
     */
    @Override
    public final String toString() {
        return this.value + " (thrown)";
    }
}
