package app.ui.render;

/**
 * On false, runs primary, or fallback when primary is null. On true, runs nothing.
 */
public final class ConditionalCallbackLambda implements ib.c_2 {
    public final int kind;
    public final ib.a_2 primary;
    public final ib.a_2 fallback;

    public ConditionalCallbackLambda(ib.a_2 primary, ib.a_2 fallback, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // value must be a non-null Boolean, and fallback must be non-null whenever primary is
        // null.
        boolean flag = (Boolean)value;
        if (kind != 0) {
            if (!flag) {
                ib.a_2 action = this.primary;
                if (action == null) {
                    action = this.fallback;
                    action.invoke();
                } else {
                    action.invoke();
                }
            }
            return Ta.q_2.a;
        }
        if (!flag) {
            ib.a_2 action = this.primary;
            if (action == null) {
                action = this.fallback;
                action.invoke();
            } else {
                action.invoke();
            }
        }
        return Ta.q_2.a;
    }
}
