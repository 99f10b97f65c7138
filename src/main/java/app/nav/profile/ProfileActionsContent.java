/*
 * Packages the arguments of one ProfileActions call as Compose content. The six-argument
 * constructor gives kind 0, which checks the incoming flags and then either composes
 * ProfileActions or calls R on the composer. The constructor with an extra int gives kind 1, which
 * always calls ProfileActions with flags derived from the constant 1. Both kinds pass the same six
 * stored values.
 */
package app.nav.profile;

import androidx.compose.runtime.Composer;
import com.soldenor.core.data.local.UserType;
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel;
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that renders the profile actions. Kind 0 is the skippable
 * content body, kind 1 re-invokes the actions after recomposition.
 */
public final class ProfileActionsContent implements Function2<Composer, Integer, Unit> {
    public final i0.o_2 navigationState;
    public final UserType userType;
    public final UsersViewModel viewModelState;
    public final EmptyList emptyItems;
    public final Function1<Object, Unit> onAction;
    public final Function1<Object, Unit> onDismiss;
    public final int kind;

    public ProfileActionsContent(i0.o_2 navigationState, UserType userType, UsersViewModel viewModelState,
            EmptyList emptyItems, Function1<Object, Unit> onAction, Function1<Object, Unit> onDismiss) {
        this.kind = 0;
        this.navigationState = navigationState;
        this.userType = userType;
        this.viewModelState = viewModelState;
        this.emptyItems = emptyItems;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    /**
     * The trailing int only selects this overload. Its value is ignored, and kind is always 1.
     */
    public ProfileActionsContent(i0.o_2 navigationState, UserType userType, UsersViewModel viewModelState,
            EmptyList emptyItems, Function1<Object, Unit> onAction, Function1<Object, Unit> onDismiss, int unused) {
        this.kind = 1;
        this.navigationState = navigationState;
        this.userType = userType;
        this.viewModelState = viewModelState;
        this.emptyItems = emptyItems;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Unit invoke(Composer composer, Integer flags) {
        switch (this.kind) {
            case 0: {
                int changed = flags;
                // Only the low two bits matter. For example, flags 2 give false while 0, 1 and 3
                // give true, and flags 6 (binary 110) have low bits 2, so they give false.
                boolean parametersChanged = (changed & 3) != 2;
                int forceFlag = changed & 1;
                // Kind 0 requires the Composer to be a d_2 instance; otherwise this cast throws
                // ClassCastException.
                androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                if (composerImpl.O(forceFlag, parametersChanged)) {
                    // Passes 0 as the flags, whatever value invoke received.
                    ChildProfileComposablesKt.ProfileActions(navigationState, userType, viewModelState,
                            emptyItems, onAction, onDismiss, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Kind 1 ignores the flags argument of invoke and derives its value from the
                // constant 1 instead.
                int changed = X.b_2.r(1);
                ChildProfileComposablesKt.ProfileActions(navigationState, userType, viewModelState,
                        emptyItems, onAction, onDismiss, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
