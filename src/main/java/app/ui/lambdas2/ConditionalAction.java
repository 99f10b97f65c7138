package app.ui.lambdas2;

/**
 * The action runs only if isEnabled was true at construction. Later changes to the caller's flag
 * are not seen.
 */
public final class ConditionalAction implements ib.a_2 {

    public final int kind;
    public final boolean isEnabled;
    public final ib.a_2 action;

    public ConditionalAction(boolean isEnabled, ib.a_2 action, int kind) {
        this.kind = kind;
        this.isEnabled = isEnabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {

        // Every kind takes the same path, so kind has no effect on the result.
        switch (kind) {
            case 0: {
                if (this.isEnabled) {
                    this.action.invoke();
                }
                // The same value is returned whether or not the action ran.
                return Ta.q_2.a;
            }
            case 1: {
                if (this.isEnabled) {
                    this.action.invoke();
                }
                return Ta.q_2.a;
            }
            case 2: {
                if (this.isEnabled) {
                    this.action.invoke();
                }
                return Ta.q_2.a;
            }
            case 3: {
                if (this.isEnabled) {
                    this.action.invoke();
                }
                return Ta.q_2.a;
            }
            default: {
                if (this.isEnabled) {
                    this.action.invoke();
                }
                return Ta.q_2.a;
            }
        }
    }
}
