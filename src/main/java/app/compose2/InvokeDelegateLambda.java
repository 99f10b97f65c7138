package app.compose2;

import app.functions.Func0;
import app.lang.UnitValue;

public final class InvokeDelegateLambda implements Func0 {
    public final int variant;
    public final Func0 delegate;

    public InvokeDelegateLambda(Func0 delegate, int n) {
        this.variant = n;
        this.delegate = delegate;
    }

    /**
     * Every variant runs the delegate, discards its result and returns UnitValue.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.delegate.invoke();
                return UnitValue.INSTANCE;
            default:
                this.delegate.invoke();
                return UnitValue.INSTANCE;
        }
    }
}
