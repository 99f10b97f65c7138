/*
 * Holds a Function0 and a caller-supplied variant number; invoke forwards to the delegate.
 */
package app.compose2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class InvokeDelegateLambda implements Function0 {
    public final int variant;
    /**
     * Called once per invoke; any exception it throws propagates to the caller unchanged.
     */
    public final Function0 delegate;

    public InvokeDelegateLambda(Function0 delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    /**
     * Every variant runs the delegate, discards its result and returns Unit.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.delegate.invoke();
                return Unit.INSTANCE;
            default:
                this.delegate.invoke();
                return Unit.INSTANCE;
        }
    }
}
