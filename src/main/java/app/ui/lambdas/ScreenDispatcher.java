/*
 * Defers one of three composables that each take a modifier and two no-argument callbacks until a
 * composer is supplied; modes 0 and 1 pick two specific screens and every other mode falls to the
 * shared action buttons.
 */
package app.ui.lambdas;

import com.soldenor.modules.home.parent.presentation.view.ParentHomeComposables;

import common.SharedComposables;

public final class ScreenDispatcher implements ib.e_2 {
    public final ib.a_2 onPrimary;
    public final ib.a_2 onSecondary;
    public final i0.o_2 state;
    public final int mode;

    /**
     * The fourth int parameter is not stored and has no effect.
     */
    public ScreenDispatcher(i0.o_2 stateModifier, ib.a_2 function0, ib.a_2 function02, int i, int i2) {
        this.mode = i2;
        this.state = stateModifier;
        this.onPrimary = function0;
        this.onSecondary = function02;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                int updateChangedFlags = X.b_2.r(49);
                ib.a_2 function0 = this.onSecondary;
                CommunityDetailsComposables.AddReviewSheet(this.state, this.onPrimary, function0, (X.h_2) composer, updateChangedFlags);
                return Ta.q_2.a;

            case 1:
                int updateChangedFlags2 = X.b_2.r(433);
                ParentHomeComposables.ParentHomeActions(this.state, this.onPrimary, this.onSecondary, (X.h_2) composer, updateChangedFlags2);
                return Ta.q_2.a;

            default:
                int updateChangedFlags3 = X.b_2.r(1);
                SharedComposables.ActionButtons(this.state, this.onPrimary, this.onSecondary, (X.h_2) composer, updateChangedFlags3);
                return Ta.q_2.a;
        }
    }
}
