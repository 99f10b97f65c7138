/*
 * Wraps a callback so that it runs only when two captured flags allow it, and otherwise does
 * nothing. Both variants behave the same.
 */
package app.ui.lambdas2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoke implements Function0 {
    // Selects which lambda body invoke() runs
    public final int variant;
    public final Function0 $callback;
    public final boolean $blocked;
    public final boolean $allowed;

    public ConditionalInvoke(boolean blocked, boolean allowed, Function0 callback, int variant) {
        this.variant = variant;
        this.$blocked = blocked;
        this.$allowed = allowed;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The callback runs only for blocked false and allowed true. For example, blocked
                // true with allowed true skips it. Either way invoke returns Unit, and the
                // callback's own result is discarded.
                if (!this.$blocked && this.$allowed) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.$blocked && this.$allowed) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
