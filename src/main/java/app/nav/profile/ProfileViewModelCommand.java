/*
 * Binds a ProfileViewModel2 into a callback that performs one action per invoke. Kind 0 updates
 * the user, kind 1 hides the error held by the error state, and any other kind deletes the
 * account.
 */
package app.nav.profile;

import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one profile view model command, chosen by {@code kind}.
 */
public final class ProfileViewModelCommand implements Function0<Unit> {
    public final int kind;
    public final ProfileViewModel2 profileViewModel;

    public ProfileViewModelCommand(final ProfileViewModel2 profileViewModel, final int kind) {
        this.kind = kind;
        this.profileViewModel = profileViewModel;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                profileViewModel.updateUser();
                return Unit.INSTANCE;
            case 1:
                profileViewModel.getErrorState().hideError();
                return Unit.INSTANCE;
            // Any kind other than 0 or 1, for example 2 or 7, reaches deleteAccount.
            default:
                profileViewModel.deleteAccount();
                return Unit.INSTANCE;
        }
    }
}
