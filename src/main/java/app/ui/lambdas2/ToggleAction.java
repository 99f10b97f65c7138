/*
 * Bundles one of two click actions into a no-argument function. Variant 0 asks the classes view
 * model to request classes for a user type. Variant 1 flips a Boolean state holder and reports the
 * new value to a callback.
 */
package app.ui.lambdas2;

import X.L_2;
import com.soldenor.core.data.local.UserType;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    // Selects which lambda body invoke() runs
    public final int variant;
    /**
     * Holds refresh for variant 0 and enabled for variant 1.
     */
    public final boolean $it;
    /**
     * Typed as Object because it holds a ClassesViewModel for variant 0 and a Function1 for
     * variant 1. The casts in invoke rely on the constructor having set the matching variant.
     */
    public final Object $scrollState;
    public final Object $startTime;

    /**
     * Sets variant 0.
     */
    public ToggleAction(ClassesViewModel classesViewModel, UserType userType, boolean refresh) {
        this.variant = 0;
        this.$scrollState = classesViewModel;
        this.$startTime = userType;
        this.$it = refresh;
    }

    /**
     * Sets variant 1. The state holder's value must be a non-null Boolean, or the unboxing in
     * invoke fails.
     */
    public ToggleAction(boolean enabled, Function1 function1, L_2 stateHolder) {
        this.variant = 1;
        this.$it = enabled;
        this.$scrollState = function1;
        this.$startTime = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The third argument to requestClasses is always false from here.
                boolean refresh = this.$it;
                ((ClassesViewModel) this.$scrollState).requestClasses((UserType) this.$startTime, refresh, false);
                return Unit.INSTANCE;
            default:
                // When enabled is false nothing changes and the callback is not called.
                if (this.$it) {
                    L_2 state = (L_2) this.$startTime;
                    // Negates the current value. For example, true is stored as false, and the
                    // callback then receives false.
                    state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                    // Reads the value back after setting it, so the callback gets the value now
                    // held in the state.
                    Boolean bool = (Boolean) state.getValue();
                    ((Function1) this.$scrollState).invoke(bool);
                }
                return Unit.INSTANCE;
        }
    }
}
