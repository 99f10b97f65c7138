/*
 * Scope exception that carries the label string of a continue.
 */
package io.github.alexzhirkevich.keight.expressions;

public final class BlockContinue extends ScopeException {
    public final String label;

    public BlockContinue(String str) {
        super(0);
        this.label = str;
    }
}
