package app.nav.profile;

import com.soldenor.modules.base.domain.Gender;
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears focus and records a gender selection: kind 0 records female,
 * any other kind records male.
 */
public final class GenderSelectAction implements Function0<Unit> {
    public final int kind;
    public final androidx.compose.ui.focus.FocusManager focusManager;
    public final ProfileViewModel2 profileViewModel;

    public GenderSelectAction(
            final androidx.compose.ui.focus.FocusManager focusManager,
            final ProfileViewModel2 profileViewModel,
            final int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
        this.profileViewModel = profileViewModel;
    }

    @Override
    public final Unit invoke() {
        // Only kind 0 records female; every other value, including unexpected ones, records male.
        switch (kind) {
            case 0: {
                // Focus is cleared before the state update in both branches.
                focusManager.clearFocus(false);
                String type = Gender.FEMALE.getType();
                // Only the gender slot is filled; the null slots keep their current values.
                profileViewModel.updateState(null, null, type, null, null);
                return Unit.INSTANCE;
            }
            default: {
                focusManager.clearFocus(false);
                String type = Gender.MALE.getType();
                profileViewModel.updateState(null, null, type, null, null);
                return Unit.INSTANCE;
            }
        }
    }
}
