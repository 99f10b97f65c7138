/*
 * Forwards a call to one captured no-argument function. invoke calls $adapter once and returns
 * Unit whatever the variant, so the variant only tells instances apart and does not change
 * behavior.
 */
package app.ui.lambdas2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeDelegate implements Function0 {
    // Selects which lambda body invoke() runs
    public final int variant;
    /**
     * Called on every invoke; a null adapter would fail with a NullPointerException at that point,
     * not at construction.
     */
    public final Function0 $adapter;

    /**
     * Any int is accepted for variant. Values outside 0 to 28 land in the default branch, which
     * does the same as the numbered cases.
     */
    public InvokeDelegate(Function0 adapter, int variant) {
        this.variant = variant;
        this.$adapter = adapter;
    }

    @Override
    public final Object invoke() {
        // There are 29 numbered cases, 0 through 28, plus a default. Each one has the same body,
        // so adding a case needs no other change.
        switch (this.variant) {
            case 0:
                // Whatever the adapter returns is discarded, and Unit is returned only if the
                // adapter finishes without throwing.
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 3:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 4:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 5:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 6:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 7:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 8:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 9:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 10:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 11:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 12:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 13:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 14:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 15:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 16:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 17:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 18:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 19:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 20:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 21:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 22:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 23:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 24:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 25:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 26:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 27:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            case 28:
                this.$adapter.invoke();
                return Unit.INSTANCE;
            default:
                this.$adapter.invoke();
                return Unit.INSTANCE;
        }
    }
}
