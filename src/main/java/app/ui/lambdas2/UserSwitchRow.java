/*
 * Holds the arguments for UsersImagesKt.ClassesContent, namely two UserType values, an enabled
 * flag, a ClassesViewModel, a title and an onSwitch action, and replays them on each invoke with
 * the given composer. It passes a single flag word.
 */
package app.ui.lambdas2;

import com.soldenor.core.data.local.UserType;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;

public final class UserSwitchRow implements ib.e_2 {
    public final UserType otherUser;
    public final UserType user;
    public final boolean enabled;
    public final ClassesViewModel viewModel;
    public final int changedBits;
    public final String title;
    public final i0.o_2 modifier;
    public final ib.a_2 onSwitch;

    public UserSwitchRow(i0.o_2 modifier, UserType user, UserType otherUser, boolean enabled, ClassesViewModel viewModel, String title, ib.a_2 onSwitch, int changedBits) {
        this.modifier = modifier;
        this.user = user;
        this.otherUser = otherUser;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.title = title;
        this.onSwitch = onSwitch;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).intValue();
        // intValue throws on a null second argument; changedBits gets its lowest bit set before
        // X.b_2.r, so 4 becomes 5.
        int changed = X.b_2.r(this.changedBits | 1);
        UsersImagesKt.ClassesContent(this.modifier, this.user, this.otherUser, this.enabled, this.viewModel, this.title, this.onSwitch, composer, changed);
        return Ta.q_2.a;
    }
}
