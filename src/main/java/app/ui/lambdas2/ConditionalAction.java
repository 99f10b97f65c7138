/*
 * Wraps a Kotlin Function0 so that it runs only when isEnabled was true at construction time. The
 * kind value selects one of five branches, but every branch does the same check, so any kind
 * behaves alike.
 */
package app.ui.lambdas2;

public final class ConditionalAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final boolean isEnabled;
    /**
     * Called at most once per invoke.
     */
    public final kotlin.jvm.functions.Function0 action;

    public ConditionalAction(boolean isEnabled, kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.isEnabled = isEnabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0: {
                // isEnabled is final, so the choice is fixed per instance; when it is false the
                // action is never called and Unit is still returned.
                if (this.isEnabled) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                if (this.isEnabled) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                if (this.isEnabled) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                if (this.isEnabled) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                if (this.isEnabled) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
