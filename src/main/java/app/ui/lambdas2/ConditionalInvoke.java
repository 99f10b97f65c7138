package app.ui.lambdas2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the callback only when blocked is false and allowed is true, and the other three
 * combinations do nothing. Both variants apply the same check.
 */
public final class ConditionalInvoke implements Function0 {
    // Selects which lambda body invoke() runs
    public final int variant;
    public final Function0 $callback;
    public final boolean $confirmPassword;
    public final boolean imageApi;

    public ConditionalInvoke(boolean blocked, boolean allowed, Function0 callback, int variant) {
        this.variant = variant;
        this.$confirmPassword = blocked;
        this.imageApi = allowed;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (!this.$confirmPassword && this.imageApi) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.$confirmPassword && this.imageApi) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
