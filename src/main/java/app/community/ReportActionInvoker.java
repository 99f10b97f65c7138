/*
 * Function2 whose invoke takes a Composer and shows one of eight screens chosen by kind. Each
 * screen gets the fixed flag X.b_2.r(1), the Composer, the stored Function0 and the stored
 * Function1. The two constructors differ only in parameter order, and both ignore changed. The
 * second invoke argument is not read.
 */
package app.community;

import Ta.Unit;

import X.Composer;

import ib.Function0;
import ib.Function1;
import ib.Function2;

import app.orders.dispatch.OrderScreenContent;
import app.ui.util2.CommonUtils;

import com.soldenor.modules.community.applications.presentation.view.ApplicationsScreenKt;
import com.soldenor.modules.community.presentation.view.ui.CommunityScreensKt;
import com.soldenor.modules.home.base.presentation.view.activity.HomeActivityKt;
import com.soldenor.modules.reports.events.list.presentation.view.EventsScreenKt;

public final class ReportActionInvoker implements Function2 {
    /**
     * 0 NurseriesSearchScreen, 1 NotificationsContent, 2 orderListScreen, 3 EventsScreenContent, 4
     * TeacherHomeScreen, 5 ParentHomeScreen, 6 ParentHomeMainContent; any other value, negatives
     * included, shows ApplicationsScreen.
     */
    public final int kind;
    public final Function0 onBack;
    public final Function1 onSelect;

    public ReportActionInvoker(Function0 onBack, Function1 onSelect, int changed, int kind) {
        this.kind = kind;
        this.onBack = onBack;
        this.onSelect = onSelect;
    }

    /**
     * Fills the same fields as the other constructor; only the order of the two callbacks in the
     * signature differs.
     */
    public ReportActionInvoker(Function1 onSelect, Function0 onBack, int changed, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                CommunityScreensKt.NurseriesSearchScreen(X.b_2.r(1), composer, this.onBack, this.onSelect);
                return Unit.INSTANCE;
            case 1:
                CommonUtils.NotificationsContent(X.b_2.r(1), composer, this.onBack, this.onSelect);
                return Unit.INSTANCE;
            case 2:
                OrderScreenContent.orderListScreen(X.b_2.r(1), composer, this.onBack, this.onSelect);
                return Unit.INSTANCE;
            case 3:
                EventsScreenKt.EventsScreenContent(X.b_2.r(1), composer, this.onBack, this.onSelect);
                return Unit.INSTANCE;
            case 4:
                HomeActivityKt.TeacherHomeScreen(X.b_2.r(1), composer, this.onBack, this.onSelect);
                return Unit.INSTANCE;
            case 5:
                HomeActivityKt.ParentHomeScreen(X.b_2.r(1), composer, this.onBack, this.onSelect);
                return Unit.INSTANCE;
            case 6:
                HomeActivityKt.ParentHomeMainContent(X.b_2.r(1), composer, this.onBack, this.onSelect);
                return Unit.INSTANCE;
            default:
                ApplicationsScreenKt.ApplicationsScreen(X.b_2.r(1), composer, this.onBack, this.onSelect);
                return Unit.INSTANCE;
        }
    }
}
