/*
 * Wraps two screen functions behind e_2.invoke: index 0 calls CommonUtils.NotificationsScreen and
 * any other index calls EventsScreenKt.EventsScreen, each with the captured o_2 and c_2 and the
 * first invoke argument cast to h_2.
 */
package app.compose;

import Ta.q_2;

import X.h_2;

import com.soldenor.modules.reports.events.list.presentation.view.EventsScreenKt;

import i0.o_2;

import ib.c_2;
import ib.e_2;

import app.ui.util2.CommonUtils;

public final class ReportsComposableLambda implements e_2 {
    public final int index;
    public final o_2 state;
    public final c_2 action;

    public ReportsComposableLambda(int flags, int index, o_2 modifier, c_2 function1) {
        this.index = index;
        this.state = modifier;
        this.action = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        int index = this.index;
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        switch (index) {
            case 0: {
                // Branch 0 passes the constant 7 to X.b_2.r and the default branch passes 1, so
                // the two screens receive different values.
                changed = X.b_2.r(7);
                o_2 modifier = this.state;
                c_2 action = this.action;
                CommonUtils.NotificationsScreen(modifier, action, composer, changed);
                return q_2.a;
            }
            default: {
                changed = X.b_2.r(1);
                o_2 modifier = this.state;
                c_2 action = this.action;
                EventsScreenKt.EventsScreen(modifier, action, composer, changed);
                return q_2.a;
            }
        }
    }
}
