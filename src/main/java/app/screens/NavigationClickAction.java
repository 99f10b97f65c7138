/*
 * Performs one navigation step, chosen by actionId, when invoked, using a navigator and a state
 * holder captured at construction. The type of the holder's value depends on the id: a List for 0,
 * a BaseUIModel wrapping ChatUIModel for 12, and a StudentEntity for 13 and above. Ids 1 to 11
 * pass the holder on, unread, to ProfileNavigationKt or HomeActivity helpers. Routes are either
 * shared singletons or built from an id read from the state, so a holder of another type fails
 * with ClassCastException when the action runs.
 */
package app.screens;

import X.L_2;

import app.core.text.z_2;

import app.chat.screen.UserProfile;
import app.nav.profile.EditProfileScreen;
import app.navigation2.AddAssessmentsRoute;
import app.navigation2.AddChildrenImagesRoute;
import app.navigation2.AddEditPost;
import app.navigation2.AddGallery;
import app.navigation2.AddReport;
import app.navigation2.CartScreenRoute;
import app.navigation2.ChildAssessments;
import app.navigation2.ChildAttendance;
import app.navigation2.OrdersScreenRoute;
import app.navigation3.MenuRoute;

import com.soldenor.core.presentation.BaseUIModel;
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel;
import com.soldenor.modules.home.base.presentation.view.activity.HomeActivity;
import com.soldenor.modules.profile.presentation.view.ProfileNavigationKt;
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationClickAction implements Function0 {
    public final int actionId;
    public final z_2 navigator;
    public final L_2 stateFlow;

    public NavigationClickAction(z_2 navigator, L_2 stateFlow, int type) {
        this.actionId = type;
        this.navigator = navigator;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                // A list with more than one element opens AddChildAssessment; e.g. a size of 2
                // gives true. A size of 1 or an empty list opens ChildAssessmentView.
                if (((List) this.stateFlow.getValue()).size() > 1) {
                    z_2.b(this.navigator, AddChildAssessment.INSTANCE);
                } else {
                    z_2.b(this.navigator, ChildAssessmentView.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                ProfileNavigationKt.navigateTo(this.navigator, this.stateFlow, EditProfileScreen.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                HomeActivity.navigateToMenu(this.navigator, this.stateFlow, MenuRoute.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                // A new AddEditPost with null is built on each call, unlike the singleton routes
                // used by the other cases.
                HomeActivity.navigateToScreen(this.navigator, this.stateFlow, new AddEditPost(null));
                return Unit.INSTANCE;
            case 4:
                HomeActivity.navigateToScreen(this.navigator, this.stateFlow, AddAssessmentsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                HomeActivity.navigateToScreen(this.navigator, this.stateFlow, AddReport.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                HomeActivity.navigateToScreen(this.navigator, this.stateFlow, CartScreenRoute.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                HomeActivity.navigateToScreen(this.navigator, this.stateFlow, new AddGallery(null));
                return Unit.INSTANCE;
            case 8:
                HomeActivity.navigateToScreen(this.navigator, this.stateFlow, AddChildrenImagesRoute.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                // Ids 9 and 11 both call a with CartScreenRoute and then c before moving to
                // OrdersScreenRoute; they differ only in using navigateToScreen or
                // navigateToShopScreen, so keep these steps in this order.
                this.navigator.a(CartScreenRoute.INSTANCE);
                this.navigator.c();
                HomeActivity.navigateToScreen(this.navigator, this.stateFlow, OrdersScreenRoute.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                HomeActivity.navigateToShopScreen(this.navigator, this.stateFlow, CartScreenRoute.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.navigator.a(CartScreenRoute.INSTANCE);
                this.navigator.c();
                HomeActivity.navigateToShopScreen(this.navigator, this.stateFlow, OrdersScreenRoute.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                // The holder's data must be a ChatUIModel; the profile opened is the one for its
                // getToUserId value.
                z_2.b(this.navigator, new UserProfile(((ChatUIModel) ((BaseUIModel) this.stateFlow.getValue()).getData()).getToUserId()));
                return Unit.INSTANCE;
            case 13:
                // Case 13 and the default both read the student's id, opening its attendance or
                // its assessments; every id above 13 reaches the default.
                z_2.b(this.navigator, new ChildAttendance(((StudentEntity) this.stateFlow.getValue()).getId()));
                return Unit.INSTANCE;
            default:
                z_2.b(this.navigator, new ChildAssessments(((StudentEntity) this.stateFlow.getValue()).getId()));
                return Unit.INSTANCE;
        }
    }
}
