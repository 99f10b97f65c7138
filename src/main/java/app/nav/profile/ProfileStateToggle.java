/*
 * Calls showParents on the held UsersViewModel with true or false depending on the kind, and
 * returns Unit.
 */
package app.nav.profile;

import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel;
import kotlin.Unit;

/**
 * Shows parents (kind 0) or hides them (any other kind).
 */
public final class ProfileStateToggle implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction. Only 0 shows the parents, and any other value, such as 1 or -1, hides
     * them.
     */
    public final int kind;
    public final UsersViewModel viewModel;

    public ProfileStateToggle(final UsersViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                viewModel.showParents(true);
                return Unit.INSTANCE;
            }
            default: {
                viewModel.showParents(false);
                return Unit.INSTANCE;
            }
        }
    }
}
