/*
 * Adapts two no-argument callbacks into a one-argument function of a Boolean. On false it runs
 * primary, or fallback when primary is null. On true it does nothing, and both values of kind take
 * this same path.
 */
package app.ui.render;

public final class ConditionalCallbackLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 primary;
    public final kotlin.jvm.functions.Function0 fallback;

    public ConditionalCallbackLambda(kotlin.jvm.functions.Function0 primary, kotlin.jvm.functions.Function0 fallback, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null Boolean, because unboxing null throws
        // NullPointerException.
        boolean flag = (Boolean)value;
        if (this.kind != 0) {
            if (!flag) {
                kotlin.jvm.functions.Function0 action = this.primary;
                // fallback is reached only when primary is null, so in that case it must be set.
                if (action == null) {
                    action = this.fallback;
                    action.invoke();
                } else {
                    action.invoke();
                }
            }
            return kotlin.Unit.INSTANCE;
        }
        if (!flag) {
            kotlin.jvm.functions.Function0 action = this.primary;
            if (action == null) {
                action = this.fallback;
                action.invoke();
            } else {
                action.invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
