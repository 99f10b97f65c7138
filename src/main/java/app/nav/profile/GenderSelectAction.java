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
    public final androidx.compose.ui.focus.c_2 focusManager;
    public final ProfileViewModel2 profileViewModel;

    public GenderSelectAction(
            final androidx.compose.ui.focus.c_2 focusManager,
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
                androidx.compose.ui.focus.c_2.a(focusManager);
                String type = Gender.FEMALE.getType();
                // Only the gender slot is filled; the other slots stay null, and 119 is passed
                // unchanged in both branches.
                ProfileViewModel2.updateState(profileViewModel, null, null, type, null, null, 119);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.focus.c_2.a(focusManager);
                String type = Gender.MALE.getType();
                ProfileViewModel2.updateState(profileViewModel, null, null, type, null, null, 119);
                return Unit.INSTANCE;
            }
        }
    }
}
