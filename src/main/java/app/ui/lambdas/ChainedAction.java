package app.ui.lambdas;

/**
 * Every mode, listed or not, runs the wrapped action exactly once and returns the unit value. The
 * mode has no effect on behaviour, and the wrapped action's own return value is dropped.
 */
public final class ChainedAction implements ib.a_2 {
    public final ib.a_2 action;
    public final int mode;

    /**
     * The action comes first and the mode second. The mode is not range-checked, and any value
     * outside 0 to 27 reaches the default case.
     */
    public ChainedAction(ib.a_2 function0, int i) {
        this.mode = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // An exception from the wrapped action propagates, and no unit value is returned
                // then.
                this.action.invoke();
                return Ta.q_2.a;

            case 1:
                this.action.invoke();
                return Ta.q_2.a;

            case 2:
                this.action.invoke();
                return Ta.q_2.a;

            case 3:
                this.action.invoke();
                return Ta.q_2.a;

            case 4:
                this.action.invoke();
                return Ta.q_2.a;

            case 5:
                this.action.invoke();
                return Ta.q_2.a;

            case 6:
                this.action.invoke();
                return Ta.q_2.a;

            case 7:
                this.action.invoke();
                return Ta.q_2.a;

            case 8:
                this.action.invoke();
                return Ta.q_2.a;

            case 9:
                this.action.invoke();
                return Ta.q_2.a;

            case 10:
                this.action.invoke();
                return Ta.q_2.a;

            case 11:
                this.action.invoke();
                return Ta.q_2.a;

            case 12:
                this.action.invoke();
                return Ta.q_2.a;

            case 13:
                this.action.invoke();
                return Ta.q_2.a;

            case 14:
                this.action.invoke();
                return Ta.q_2.a;

            case 15:
                this.action.invoke();
                return Ta.q_2.a;

            case 16:
                this.action.invoke();
                return Ta.q_2.a;

            case 17:
                this.action.invoke();
                return Ta.q_2.a;

            case 18:
                this.action.invoke();
                return Ta.q_2.a;

            case 19:
                this.action.invoke();
                return Ta.q_2.a;

            case 20:
                this.action.invoke();
                return Ta.q_2.a;

            case 21:
                this.action.invoke();
                return Ta.q_2.a;

            case 22:
                this.action.invoke();
                return Ta.q_2.a;

            case 23:
                this.action.invoke();
                return Ta.q_2.a;

            case 24:
                this.action.invoke();
                return Ta.q_2.a;

            case 25:
                this.action.invoke();
                return Ta.q_2.a;

            case 26:
                this.action.invoke();
                return Ta.q_2.a;

            case 27:
                this.action.invoke();
                return Ta.q_2.a;

            default:
                this.action.invoke();
                return Ta.q_2.a;
        }
    }
}
