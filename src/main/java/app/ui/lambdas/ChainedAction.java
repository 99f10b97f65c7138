/*
 * Wraps a no-argument function and, when invoked, calls it once and returns kotlin.Unit. The mode
 * chosen at construction selects a switch branch, but every branch, including default, makes the
 * same single call and returns Unit, so any int mode yields the same behavior. The wrapped
 * function's own return value is discarded.
 */
package app.ui.lambdas;

/**
 * Implements Kotlin's Function0, so instances can be handed anywhere a Kotlin no-argument lambda
 * is expected.
 */
public final class ChainedAction implements kotlin.jvm.functions.Function0 {
    /**
     * Called exactly once per invoke; if it is null, invoke throws NullPointerException in
     * whichever branch runs.
     */
    public final kotlin.jvm.functions.Function0 action;
    /**
     * Accepted without a range check; values 0 through 27 have explicit cases and anything else,
     * including negatives, reaches default.
     */
    public final int mode;

    /**
     * Stores both arguments as given; the order of the two assignments has no effect because
     * neither depends on the other.
     */
    public ChainedAction(kotlin.jvm.functions.Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every case below has the same effect, so a new mode value needs no new case unless its
        // behavior must differ.
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 1:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 2:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 3:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 4:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 5:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 6:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 7:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 8:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 9:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 10:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 11:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 12:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 13:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 14:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 15:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 16:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 17:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 18:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 19:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 20:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 21:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 22:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 23:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 24:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 25:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 26:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            case 27:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;

            // Reached for any mode outside 0 to 27; it still invokes action once and returns Unit.
            default:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
