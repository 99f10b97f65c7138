/*
 * Wraps the arguments of a BooleanChoiceButtons call in a two-argument callback that is later
 * invoked with a composer and an Integer of change flags. The kind field, fixed by which
 * constructor is used, picks the path: kind 0 tests the flags and either calls through or skips,
 * and kind 1 calls through unconditionally with X.b_2.r(1) as its flags.
 */
package app.community2;

import com.soldenor.modules.community.presentation.view.activity.NurseryApplicationActivityKt;

public final class ActivityContentLambda implements ib.e_2 {
    /**
     * 0 from the three-argument constructor, 1 from the four-argument one; invoke switches on it.
     */
    public final int kind;
    public final i0.o_2 state;
    public final Boolean enabled;
    public final ib.c_2 onAction;

    public ActivityContentLambda(i0.o_2 state, Boolean enabled, ib.c_2 onAction) {
        this.kind = 0;
        this.state = state;
        this.enabled = enabled;
        this.onAction = onAction;
    }

    /**
     * The trailing int is not stored; this overload exists only to select kind 1.
     */
    public ActivityContentLambda(i0.o_2 state, Boolean enabled, ib.c_2 onAction, int i) {
        this.kind = 1;
        this.state = state;
        this.enabled = enabled;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        int kind = this.kind;
        X.h_2 composer = (X.h_2) obj;
        Integer num = (Integer) changedObj;
        switch (kind) {
            case 0:
                // Example: 2 gives (2 & 3) == 2, so execute is false; 3 or 0 give true.
                int intValue = num.intValue();
                // Skip unless the changed flags require recomposition
                boolean execute = (intValue & 3) != 2;
                androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                // When O returns false the buttons are not called and R() is invoked on the
                // composer instead.
                if (composerImpl.O(intValue & 1, execute)) {
                    NurseryApplicationActivityKt.BooleanChoiceButtons(this.state, this.enabled, this.onAction, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                break;
            // Covers kind 1; the Integer is unboxed but its value is not used.
            default:
                num.intValue();
                NurseryApplicationActivityKt.BooleanChoiceButtons(this.state, this.enabled, this.onAction, composer, X.b_2.r(1));
        }
        return Ta.q_2.a;
    }
}
