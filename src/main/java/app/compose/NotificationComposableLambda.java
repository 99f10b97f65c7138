/*
 * Routes one e_2.invoke call to one of fourteen UI functions chosen by index, passing three
 * captured values, the first invoke argument cast to h_2, and a value derived from flags; every
 * case returns q_2.a. The two constructors fill the same fields but put their second and third
 * parameters into arg1 and arg2 in opposite order. Each case casts state, arg1 and arg2 to the
 * types its target expects, so a lambda must be built with the constructor and argument order that
 * fit its index.
 */
package app.compose;

import Ta.q_2;

import X.h_2;

import com.soldenor.core.data.local.LocalDataStore;
import com.soldenor.core.data.model.CustomException;
import com.soldenor.modules.base.presentation.uimodel.ClassUI;
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType;
import com.soldenor.modules.base.presentation.view.ui.ClassesUiComposeKt;
import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;
import com.soldenor.modules.chat.presentation.view.ui.AddMessageViewKt;
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI;
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel;
import com.soldenor.modules.home.base.presentation.view.activity.HomeActivityKt;
import com.soldenor.modules.home.base.presentation.view.ui.HomeUiComponents;
import com.soldenor.modules.notifications.presentation.uimodel.NotificationUI;
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel;
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel;
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt;
import com.soldenor.modules.splash.presentation.view.LanguageActivityKt;
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel;

import app.orders.dispatch.OrderScreenContent;

import app.posts.ui.PostComponentsKt;

import app.video.VideoSourceAction;

import app.logging.delegate.StoryComposables;

import app.ui.render.PlayerControlsComposables;

import app.ui.portal.PortalComposablesKt;

import community.ui.CourseInvoiceScreens;

import i0.o_2;

import ib.c_2;
import ib.e_2;

import java.util.List;

import app.ui.util2.CommonUtils;

import lordavo.OrderItem;

public final class NotificationComposableLambda implements e_2 {
    /**
     * Selects the branch in invoke: 0 through 12 map to fixed targets, and any other value,
     * negatives included, falls to CourseHeader.
     */
    public final int index;
    public final Object state;
    /**
     * arg1 and arg2 hold a callback or data depending on the case; if the constructor was given
     * values of other types, the casts in invoke throw ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Each call forces the lowest bit on before passing it to X.b_2.r, so flags 6 becomes 7 and
     * flags 7 stays 7.
     */
    public final int flags;

    /**
     * Stores function1 in arg1 and function0 in arg2; cases 6 and 11 read arg1 as c_2 and arg2 as
     * ib.a_2, which matches this order.
     */
    public NotificationComposableLambda(Object obj, c_2 function1, ib.a_2 function0, int flags, int index) {
        this.index = index;
        this.state = obj;
        this.arg1 = function1;
        this.arg2 = function0;
        this.flags = flags;
    }

    /**
     * Stores obj2 in arg2 and obj3 in arg1, the reverse of the parameter order; case 0, for
     * instance, reads arg2 as the NotificationUI and arg1 as the c_2 callback, so obj2 must be the
     * data and obj3 the callback.
     */
    public NotificationComposableLambda(Object obj, Object obj2, Object obj3, int flags, int index) {
        this.index = index;
        this.state = obj;
        this.arg2 = obj2;
        this.arg1 = obj3;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        // The second argument is cast to Integer once, and each case then calls intValue or
        // getClass on it and discards the result, so a null second argument throws
        // NullPointerException before any target runs.
        h_2 composer = (h_2) obj;
        Integer num = (Integer) obj2;
        switch (index) {
            case 0: {
                num.intValue();
                int changed = X.b_2.r(this.flags | 1);
                CommonUtils.NotificationItem((o_2) this.state, (NotificationUI) this.arg2, (c_2) this.arg1, composer, changed);
                return q_2.a;
            }
            case 1: {
                num.intValue();
                int changed = X.b_2.r(this.flags | 1);
                OrderScreenContent.orderDetailsCard((o_2) this.state, (OrderItem) this.arg2, (c_2) this.arg1, composer, changed);
                return q_2.a;
            }
            case 2: {
                num.intValue();
                int changed = X.b_2.r(this.flags | 1);
                // Unlike cases 0 and 1, this case reads arg1 as ib.a_2, not c_2.
                ClassesUiComposeKt.ClassItem((o_2) this.state, (ClassUI) this.arg2, (ib.a_2) this.arg1, composer, changed);
                return q_2.a;
            }
            case 3: {
                num.getClass();
                int changed = X.b_2.r(this.flags | 1);
                CustomException exception = (CustomException) this.arg2;
                ib.a_2 onRetry = (ib.a_2) this.arg1;
                ToolBarComposeKt.ExceptionMessage((o_2) this.state, exception, onRetry, composer, changed);
                return q_2.a;
            }
            case 4: {
                num.intValue();
                int changed = X.b_2.r(this.flags | 1);
                PostComponentsKt.PostStats((PostUIModel) this.state, (ib.a_2) this.arg2, (ib.a_2) this.arg1, composer, changed);
                return q_2.a;
            }
            case 5: {
                num.intValue();
                int changed = X.b_2.r(this.flags | 1);
                // arg2 is passed as a raw List, so the cast does not check its element types.
                ChildProfileComposablesKt.ClassesSection((o_2) this.state, (List) this.arg2, (ib.a_2) this.arg1, composer, changed);
                return q_2.a;
            }
            case 6: {
                num.intValue();
                int changed = X.b_2.r(this.flags | 1);
                HomeActivityKt.TeacherHomeMainContent((AddEditPostViewModel) this.state, (c_2) this.arg1, (ib.a_2) this.arg2, composer, changed);
                return q_2.a;
            }
            case 7: {
                num.getClass();
                int changed = X.b_2.r(this.flags | 1);
                ib.a_2 function0 = (ib.a_2) this.arg2;
                c_2 function1 = (c_2) this.arg1;
                HomeUiComponents.HomeGuestContent((CommunitiesViewModel) this.state, function0, function1, composer, changed);
                return q_2.a;
            }
            case 8: {
                num.getClass();
                int changed = X.b_2.r(this.flags | 1);
                LocalDataStore dataStore = (LocalDataStore) this.arg2;
                c_2 function1 = (c_2) this.arg1;
                LanguageActivityKt.LanguageView((o_2) this.state, dataStore, function1, composer, changed);
                return q_2.a;
            }
            case 9: {
                num.getClass();
                int changed = X.b_2.r(this.flags | 1);
                MediaSourceType sourceType = (MediaSourceType) this.arg2;
                VideoSourceAction sourceAction = (VideoSourceAction) this.arg1;
                // This is the only case that casts state to i0.l_2; here arg2 must be a
                // MediaSourceType and arg1 a VideoSourceAction.
                AddMessageViewKt.SelectVideoWithIconAction((i0.l_2) this.state, sourceType, sourceAction, composer, changed);
                return q_2.a;
            }
            case 10: {
                num.intValue();
                int changed = X.b_2.r(this.flags | 1);
                PortalComposablesKt.drawCommunityPortal((o_2) this.state, (ib.a_2) this.arg2, (c_2) this.arg1, composer, changed);
                return q_2.a;
            }
            case 11: {
                num.intValue();
                int changed = X.b_2.r(this.flags | 1);
                PlayerControlsComposables.PlayerControls((String) this.state, (c_2) this.arg1, (ib.a_2) this.arg2, composer, changed);
                return q_2.a;
            }
            case 12: {
                num.intValue();
                int changed = X.b_2.r(this.flags | 1);
                StoryComposables.StoryItem((StoryUIModel) this.state, (ib.a_2) this.arg2, (c_2) this.arg1, composer, changed);
                return q_2.a;
            }
            // Reached for index 13 and any unlisted value; it reads state as CommunityDetailsUI,
            // arg2 as a raw List and arg1 as ib.a_2.
            default: {
                num.getClass();
                int changed = X.b_2.r(this.flags | 1);
                Object items = this.arg2;
                ib.a_2 function0 = (ib.a_2) this.arg1;
                CourseInvoiceScreens.CourseHeader((CommunityDetailsUI) this.state, (List) items, function0, composer, changed);
                return q_2.a;
            }
        }
    }
}
