/*
 * Binds a ProfileViewModel and a string into a no-argument callback that makes one request per
 * invoke. Kind 0 asks for a child profile, kind 1 for a user profile, and any other kind for a
 * parent's children.
 */
package app.nav.profile;

import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel;
import kotlin.Unit;

/**
 * Requests profile data from the view model for the given value, chosen by {@code kind}.
 */
public final class ProfileViewModelAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ProfileViewModel viewModel;
    /**
     * Passed unchanged to whichever request the kind selects.
     */
    public final String value;

    public ProfileViewModelAction(
            final ProfileViewModel viewModel, final String value, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                viewModel.requestChildProfile(value);
                return Unit.INSTANCE;
            }
            case 1: {
                viewModel.requestUserProfile(value);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1, such as 2 or -5, ends up here.
            default: {
                viewModel.requestParentChildren(value);
                return Unit.INSTANCE;
            }
        }
    }
}
