/*
 * Wraps a no-argument callback so that calling it runs the callback once and returns Unit. The
 * kind passed at construction picks a case of the switch without changing the result, since each
 * case does the same work.
 */
package taltatra;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// Every variant simply forwards to the wrapped callback.
public final class DelegatingCallback implements Function0 {
    /**
     * Any int is accepted: 0 through 28 match a listed case, and all others, such as 29 or -1, go
     * to default, all with the same effect.
     */
    public final int kind;
    /**
     * Not checked here; a null callback is stored and only fails with NullPointerException when
     * invoke runs.
     */
    public final Function0 callback;

    /**
     * Parameters come callback first and kind second, the reverse of the field order.
     */
    public DelegatingCallback(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Editing one case changes behaviour for that kind alone, since each kind reaches its own
        // branch.
        switch (this.kind) {
            case 0:
                // The wrapped callback's result is discarded and Unit.INSTANCE is always returned. An
                // exception from the callback propagates unchanged.
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke();
                return Unit.INSTANCE;
            // Covers kinds outside 0 to 28; for example, kind 40 invokes the callback once and
            // returns Unit, just like kind 3.
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
