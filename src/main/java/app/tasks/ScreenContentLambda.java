/*
 * One class serves six different composable calls. Each constructor fixes variant (0 to 5) and
 * stores its arguments in the same loosely typed fields. invoke switches on variant, casts those
 * fields back and calls the matching composable with the given composer. Field names fit only some
 * variants: variant 0 keeps a CompleteDataViewModel in modifier, and variant 3 keeps strings in
 * modifier and extra. A constructor and its invoke case must agree on which field holds which
 * argument, or a ClassCastException follows.
 */
package app.tasks;

import Ta.d_2;
import Ta.q_2;
import X.h_2;
import com.soldenor.core.data.local.UserType;
import com.soldenor.modules.base.presentation.view.ui.ClassesUiComposeKt;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import com.soldenor.modules.chat.presentation.view.ChatViewKt;
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel;
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt;
import com.soldenor.modules.reports.details.presentation.view.fragment.ReportDetailsScreensKt;
import com.soldenor.modules.usermanagement.presentation.view.UserManagementScreens;
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel;
import i0.o_2;
import ib.a_2;
import ib.c_2;
import ib.e_2;
import ib.f_2;

// Restart lambda shared by several composables; variant selects which one is re-invoked.
public final class ScreenContentLambda implements e_2 {
    /**
     * Set only by the constructors: 0 SignInScreen, 1 ClassesWithUsersCompose, 2 OptionRow, 3
     * childImagesScreen, 4 ProfileSection, 5 sendGroupMessageDialog.
     */
    public final int variant;
    public final Object modifier;
    public final Object value;
    public final Object extra;
    public final boolean flag;
    public final d_2 callback;
    public final Object state;
    /**
     * For variants 0 to 4 this holds the caller's flag word, used again in invoke. Variant 5
     * stores a plain int argument for sendGroupMessageDialog here instead.
     */
    public final int changedFlags;

    public ScreenContentLambda(
            o_2 modifier,
            String value,
            boolean flag,
            String extra,
            a_2 callback,
            androidx.compose.runtime.internal.a_2 state,
            int changedFlags
    ) {
        this.variant = 4;
        this.modifier = modifier;
        this.value = value;
        this.flag = flag;
        this.extra = extra;
        this.callback = callback;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 2 stores the icon in extra and the second action in state, with the first action in
     * callback. invoke passes callback before the icon and state after it.
     */
    public ScreenContentLambda(
            o_2 modifier,
            String value,
            boolean flag,
            a_2 callback,
            tc.b_2 extra,
            a_2 state,
            int changedFlags
    ) {
        this.variant = 2;
        this.modifier = modifier;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.extra = extra;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda(
            o_2 modifier,
            UserType value,
            UserType extra,
            boolean flag,
            a_2 callback,
            ClassesViewModel state,
            int changedFlags
    ) {
        this.variant = 1;
        this.modifier = modifier;
        this.value = value;
        this.extra = extra;
        this.flag = flag;
        this.callback = callback;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 3 has no modifier: its two strings go into modifier and extra, and its two c_2
     * callbacks into value and callback.
     */
    public ScreenContentLambda(
            boolean flag,
            String modifier,
            String extra,
            GalleryViewModel state,
            c_2 value,
            c_2 callback,
            int changedFlags
    ) {
        this.variant = 3;
        this.flag = flag;
        this.modifier = modifier;
        this.extra = extra;
        this.state = state;
        this.value = value;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 5 puts a dialog argument in changedFlags. invoke passes it on as an ordinary
     * argument and takes its flags from a fixed constant.
     */
    public ScreenContentLambda(
            o_2 modifier,
            boolean flag,
            UserType value,
            UserType extra,
            int changedFlags,
            a_2 callback,
            a_2 state,
            int defaults
    ) {
        this.variant = 5;
        this.modifier = modifier;
        this.flag = flag;
        this.value = value;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.callback = callback;
        this.state = state;
    }

    /**
     * Variant 0 keeps the view model in modifier, since SignInScreen takes no modifier.
     */
    public ScreenContentLambda(
            boolean flag,
            CompleteDataViewModel viewModel,
            c_2 value,
            f_2 extra,
            e_2 state,
            a_2 callback,
            int changedFlags
    ) {
        this.variant = 0;
        this.flag = flag;
        this.modifier = viewModel;
        this.value = value;
        this.extra = extra;
        this.state = state;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                h_2 composer = (h_2) composerArg;
                ((Integer) changedArg).intValue();
                // Sets bit 0 before calling X.b_2.r, so changedFlags 6 becomes 7; the result goes
                // to the composable as its flag argument.
                int updatedFlags = X.b_2.r(this.changedFlags | 1);
                UserManagementScreens.SignInScreen(this.flag, (CompleteDataViewModel) this.modifier, (c_2) this.value, (f_2) this.extra, (e_2) this.state, (a_2) this.callback, composer, updatedFlags);
                return q_2.a;
            }
            case 1: {
                h_2 composer = (h_2) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = X.b_2.r(this.changedFlags | 1);
                ClassesUiComposeKt.ClassesWithUsersCompose((o_2) this.modifier, (UserType) this.value, (UserType) this.extra, this.flag, (a_2) this.callback, (ClassesViewModel) this.state, composer, updatedFlags);
                return q_2.a;
            }
            case 2: {
                h_2 composer = (h_2) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = X.b_2.r(this.changedFlags | 1);
                String label = (String) this.value;
                tc.b_2 icon = (tc.b_2) this.extra;
                a_2 action = (a_2) this.state;
                SoldeNorToolBarComposeKt.OptionRow((o_2) this.modifier, label, this.flag, (a_2) this.callback, icon, action, composer, updatedFlags);
                return q_2.a;
            }
            case 3: {
                h_2 composer = (h_2) composerArg;
                // getClass() only rejects a null changedArg with a NullPointerException; its type
                // is not checked in this branch.
                changedArg.getClass();
                int updatedFlags = X.b_2.r(this.changedFlags | 1);
                c_2 onCameraClick = (c_2) this.value;
                c_2 onChildClick = (c_2) this.callback;
                ReportDetailsScreensKt.childImagesScreen(this.flag, (String) this.modifier, (String) this.extra, (GalleryViewModel) this.state, onCameraClick, onChildClick, composer, updatedFlags);
                return q_2.a;
            }
            case 4: {
                h_2 composer = (h_2) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = X.b_2.r(this.changedFlags | 1);
                String title = (String) this.value;
                String subtitle = (String) this.extra;
                androidx.compose.runtime.internal.a_2 hasInfoIndicator = (androidx.compose.runtime.internal.a_2) this.state;
                ChildProfileComposablesKt.ProfileSection((o_2) this.modifier, title, this.flag, subtitle, (a_2) this.callback, hasInfoIndicator, composer, updatedFlags);
                return q_2.a;
            }
            default: {
                h_2 composer = (h_2) composerArg;
                changedArg.getClass();
                // Uses the constant 12582913 instead of changedFlags, because for variant 5 that
                // field holds a dialog argument.
                int updatedFlags = X.b_2.r(12582913);
                a_2 onDismiss = (a_2) this.callback;
                a_2 onSend = (a_2) this.state;
                ChatViewKt.sendGroupMessageDialog((o_2) this.modifier, this.flag, (UserType) this.value, (UserType) this.extra, this.changedFlags, onDismiss, onSend, composer, updatedFlags);
                return q_2.a;
            }
        }
    }
}
