/*
 * Supplies no-argument click actions. Each one navigates through navController to one route,
 * passing stateA along, and then sets stateB's flag to false. The constructor's kind picks the
 * route: 0 is AddEditPost with null, 1 is AddReport, 2 is AddGallery with null, and any other
 * value is TeacherAttendanceRoute.
 */
package app.callbacks2;

import app.core.text.AppNavigator;
import app.functions.Function0;
import app.lang.Unit;
import app.navigation2.AddEditPost;
import app.navigation2.AddGallery;
import app.navigation2.AddReport;
import app.navigation2.TeacherAttendanceRoute;
import app.runtime.StateHolder;
import com.soldenor.modules.home.base.presentation.view.activity.HomeActivityKt;

// Navigates to a route and then clears a flag state.
public final class HomeNavigationAction implements Function0 {
    /**
     * Read on each invoke; values above 2 and all negative values fall to the default branch.
     */
    public final int kind;
    public final AppNavigator navController;
    public final StateHolder stateA;
    public final StateHolder stateB;

    public HomeNavigationAction(AppNavigator navController, StateHolder stateA, StateHolder stateB, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Navigation runs before the flag is cleared, so if setValueAndNotifyAll throws,
                // stateB keeps its old value.
                HomeActivityKt.setValueAndNotifyAll(this.navController, this.stateA, new AddEditPost(null));
                HomeActivityKt.setFlagState(this.stateB, false);
                return Unit.INSTANCE;
            }
            case 1: {
                HomeActivityKt.setValueAndNotifyAll(this.navController, this.stateA, AddReport.INSTANCE);
                HomeActivityKt.setFlagState(this.stateB, false);
                return Unit.INSTANCE;
            }
            case 2: {
                HomeActivityKt.setValueAndNotifyAll(this.navController, this.stateA, new AddGallery(null));
                HomeActivityKt.setFlagState(this.stateB, false);
                return Unit.INSTANCE;
            }
            default: {
                HomeActivityKt.setValueAndNotifyAll(this.navController, this.stateA, TeacherAttendanceRoute.INSTANCE);
                HomeActivityKt.setFlagState(this.stateB, false);
                return Unit.INSTANCE;
            }
        }
    }
}
