/*
 * Defers a call to one of twenty-two composable UI functions until a composer is supplied. Each
 * instance captures two objects, an int of flags and a mode; invoke casts its first argument to
 * the composer type X.h_2, then the mode picks a branch that casts the two captured objects to the
 * types that branch's composable expects, computes a changed-flags value through X.b_2.r, and
 * makes the call. The second argument to invoke is never read, and every branch returns Ta.q_2.a.
 * A captured object of the wrong type for the chosen mode fails with ClassCastException only when
 * invoke runs, not at construction.
 */
package app.ui.lambdas;

import app.util.ActivityListFactory;

import app.ui.util.UiHelpers;

import cart.uimodel.CartItemUIModel;

import com.soldenor.core.data.local.UserType;
import com.soldenor.core.extensions.ComposeExtensions;
import com.soldenor.core.permissions.PermissionHandler;
import com.soldenor.core.permissions.PermissionType;
import com.soldenor.modules.attendance.add.presentation.uimodel.AttendanceDayUIModel;
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType;
import com.soldenor.modules.base.presentation.view.ui.CommonComposables;
import com.soldenor.modules.base.presentation.view.ui.MediaComposables;
import com.soldenor.modules.base.presentation.viewmodel.MediaPickerViewModel;
import com.soldenor.modules.cart.presentation.ui.CartComposables;
import com.soldenor.modules.chat.list.presentation.view.ChatListComposables;
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel;
import com.soldenor.modules.community.data.model.WorkingHoursModel;
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel;
import com.soldenor.modules.invoices.presentation.InvoiceEntity;
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel;
import com.soldenor.modules.posts.presentation.view.PostComposables;
import com.soldenor.modules.profile.presentation.view.ProfileComposables;
import com.soldenor.modules.rating.presentation.uimodel.ReviewUIModel;
import com.soldenor.modules.reports.assessment.data.AssessmentResponse;
import com.soldenor.modules.reports.assessment.presentation.view.AssessmentComposables;
import com.soldenor.modules.reports.events.list.presentation.view.EventsListComposables;

import common.SharedComposables;

import community.CommunityComposables;

import app.model.content.EventItemUIModel;

import gallery.TypeUtils;

import app.report.ui3.TaltaTraKt;

import community.ui.CourseInvoiceScreens;

import app.orders.dispatch.OrderScreenContent;

import lordavo.OrderModel;

import app.reports.ui.ReportUiUtils;

/**
 * Used as a two-argument function of type ib.e_2, with the composer as the first argument.
 */
public final class ScreenContentLambda2 implements ib.e_2 {
    /**
     * Usually a modifier of type i0.o_2, but in modes 8, 9, 11, 12, 14, 16, 18 and 19 it is
     * another type, such as a PermissionHandler in mode 16 or a String in mode 18.
     */
    public final Object first;
    /**
     * For most modes it is ORed with 1 and passed through X.b_2.r; in modes 2 and 17 it is passed
     * to the composable as a separate int argument instead.
     */
    public final int flags;
    public final int mode;
    /**
     * The data or callback the selected composable receives alongside first, cast according to
     * mode.
     */
    public final Object second;

    // Always runs mode 18.
    public ScreenContentLambda2(int flags, String first, String second) {
        this.mode = 18;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * The fourth int parameter is not stored, so it has no effect on invoke.
     */
    public ScreenContentLambda2(i0.o_2 modifier, Object second, int flags, int ignored, int mode) {
        this.mode = mode;
        this.first = modifier;
        this.second = second;
        this.flags = flags;
    }

    /**
     * General form: any mode, with first and second kept as plain objects and checked only by the
     * casts in invoke.
     */
    public ScreenContentLambda2(Object first, int flags, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        // Cast before the switch, so a first argument that is not an X.h_2 throws for every mode.
        X.h_2 composer = (X.h_2) obj;
        switch (mode) {
            case 0:
                // Sets bit 0 before the call: for example flags 6 becomes 7, while flags 7 stays
                // 7.
                int updateChangedFlags = X.b_2.r(this.flags | 1);
                Object content = this.second;
                CommunityDetailsComposables.ReviewItem((i0.o_2) this.first, (ReviewUIModel) content, composer, updateChangedFlags);
                return Ta.q_2.a;

            case 1:
                int updateChangedFlags2 = X.b_2.r(this.flags | 1);
                Object content2 = this.second;
                CommunityDetailsComposables.WorkingHoursItem((i0.o_2) this.first, (WorkingHoursModel) content2, composer, updateChangedFlags2);
                return Ta.q_2.a;

            case 2:
                // Unlike most modes, the value given to X.b_2.r is the constant 7, and the
                // captured flags go to CommunitySection as its own int parameter.
                int updateChangedFlags3 = X.b_2.r(7);
                Object content3 = this.second;
                CommunityComposables.CommunitySection((i0.o_2) this.first, (String) content3, this.flags, composer, updateChangedFlags3);
                return Ta.q_2.a;

            case 3:
                int updateChangedFlags4 = X.b_2.r(this.flags | 1);
                AssessmentComposables.AssessmentItem((i0.o_2) this.first, (AssessmentResponse) this.second, composer, updateChangedFlags4);
                return Ta.q_2.a;

            case 4:
                int updateChangedFlags5 = X.b_2.r(this.flags | 1);
                Object content4 = this.second;
                TypeUtils.GalleryItem((i0.o_2) this.first, (GalleryUIModel) content4, composer, updateChangedFlags5);
                return Ta.q_2.a;

            case 5:
                int updateChangedFlags6 = X.b_2.r(this.flags | 1);
                Object content5 = this.second;
                OrderScreenContent.orderSummary((i0.o_2) this.first, (OrderModel) content5, composer, updateChangedFlags6);
                return Ta.q_2.a;

            case 6:
                int updateChangedFlags7 = X.b_2.r(this.flags | 1);
                // Mode 6 takes a MediaPickerViewModel as second; mode 19 uses the same type but as
                // first.
                MediaComposables.MediaPickerContent((i0.o_2) this.first, (MediaPickerViewModel) this.second, composer, updateChangedFlags7);
                return Ta.q_2.a;

            case 7:
                int updateChangedFlags8 = X.b_2.r(this.flags | 1);
                CommonComposables.ActionItem((i0.o_2) this.first, (ib.a_2) this.second, composer, updateChangedFlags8);
                return Ta.q_2.a;

            case 8:
                int updateChangedFlags9 = X.b_2.r(this.flags | 1);
                // Here first is a MediaSourceType and second an ib.c_2, and no modifier is passed.
                PostComposables.MediaSourceOption((MediaSourceType) this.first, (ib.c_2) this.second, composer, updateChangedFlags9);
                return Ta.q_2.a;

            case 9:
                int updateChangedFlags10 = X.b_2.r(this.flags | 1);
                Object content6 = this.second;
                ActivityListFactory.PostCardItem((PostUIModel) this.first, (ib.c_2) content6, composer, updateChangedFlags10);
                return Ta.q_2.a;

            case 10:
                int updateChangedFlags11 = X.b_2.r(this.flags | 1);
                CartComposables.CartItem((i0.o_2) this.first, (CartItemUIModel) this.second, composer, updateChangedFlags11);
                return Ta.q_2.a;

            case 11:
                int updateChangedFlags12 = X.b_2.r(this.flags | 1);
                Object callback = this.second;
                ProfileComposables.ProfileActions((ib.a_2) this.first, (ib.a_2) callback, composer, updateChangedFlags12);
                return Ta.q_2.a;

            case 12:
                int updateChangedFlags13 = X.b_2.r(this.flags | 1);
                ib.c_2 function1Var = (ib.c_2) this.first;
                // EventsFilterBar takes its arguments in a different order: computed flags,
                // composer, then second as an ib.a_2 and first as an ib.c_2.
                EventsListComposables.EventsFilterBar(updateChangedFlags13, composer, (ib.a_2) this.second, function1Var);
                return Ta.q_2.a;

            case 13:
                int updateChangedFlags14 = X.b_2.r(this.flags | 1);
                Object eventUiModel = this.second;
                EventsListComposables.EventItem((i0.o_2) this.first, (EventItemUIModel) eventUiModel, composer, updateChangedFlags14);
                return Ta.q_2.a;

            case 14:
                int updateChangedFlags15 = X.b_2.r(this.flags | 1);
                Object function0ComposableLambda = this.second;
                ComposeExtensions.ActionContainer((ib.a_2) this.first, (androidx.compose.runtime.internal.a_2) function0ComposableLambda, composer, updateChangedFlags15);
                return Ta.q_2.a;

            case 15:
                int updateChangedFlags16 = X.b_2.r(this.flags | 1);
                Object chatUiModel = this.second;
                ChatListComposables.ChatItem((i0.o_2) this.first, (ChatUIModel) chatUiModel, composer, updateChangedFlags16);
                return Ta.q_2.a;

            case 16:
                int updateChangedFlags17 = X.b_2.r(this.flags | 1);
                Object permissionsState = this.second;
                ((PermissionHandler) this.first).RequestPermission((PermissionType) permissionsState, composer, updateChangedFlags17);
                return Ta.q_2.a;

            case 17:
                // Passes the constant 1 to X.b_2.r and the captured flags to UserTypeContent as a
                // separate argument, as mode 2 does with 7.
                int updateChangedFlags18 = X.b_2.r(1);
                Object authorized = this.second;
                SharedComposables.UserTypeContent((i0.o_2) this.first, (UserType) authorized, this.flags, composer, updateChangedFlags18);
                return Ta.q_2.a;

            case 18:
                int updateChangedFlags19 = X.b_2.r(this.flags | 1);
                Object currentUserId = this.second;
                // The mode set by the String constructor; first and second are both cast to String
                // here.
                ReportUiUtils.CommunityExitScreen((String) this.first, (String) currentUserId, composer, updateChangedFlags19);
                return Ta.q_2.a;

            case 19:
                int updateChangedFlags20 = X.b_2.r(this.flags | 1);
                Object viewmodel = this.second;
                // Here the picker view model is first and the callback second, the reverse of the
                // modifier-first pattern.
                TaltaTraKt.usersImagesPicker((MediaPickerViewModel) this.first, (ib.a_2) viewmodel, composer, updateChangedFlags20);
                return Ta.q_2.a;

            case 20:
                int updateChangedFlags21 = X.b_2.r(this.flags | 1);
                Object currentUserId2 = this.second;
                CourseInvoiceScreens.InvoiceItem((i0.o_2) this.first, (InvoiceEntity) currentUserId2, composer, updateChangedFlags21);
                return Ta.q_2.a;

            // Reached for any mode other than 0 to 20, including negative values, and renders an
            // attendance row.
            default:
                int updateChangedFlags22 = X.b_2.r(this.flags | 1);
                Object callback2 = this.second;
                UiHelpers.AttendanceDayRow((i0.o_2) this.first, (AttendanceDayUIModel) callback2, composer, updateChangedFlags22);
                return Ta.q_2.a;
        }
    }
}
