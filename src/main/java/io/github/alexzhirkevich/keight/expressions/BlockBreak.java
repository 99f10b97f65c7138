/*
 * Scope exception that carries the label string of a break.
 */
package io.github.alexzhirkevich.keight.expressions;

public final class BlockBreak extends ScopeException {
    public final String label;

    public BlockBreak(String str) {
        super(0);
        this.label = str;
    }
}
