/*
 * Wraps one ProfileName call as Compose content. Kind 0, from the four-argument constructor, tests
 * the incoming flags and then either composes ProfileName or calls R on the composer. Kind 1, from
 * the constructor with an extra int, always calls ProfileName with flags derived from 1. Both
 * kinds pass the same four stored values.
 */
package app.nav.profile;

import androidx.compose.runtime.Composer;
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt;
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that renders the profile name. Kind 0 is the skippable
 * content body, kind 1 re-invokes it after recomposition.
 */
public final class ProfileNameContent implements Function2<Composer, Integer, Unit> {
    public final String name;
    public final boolean isEditable;
    public final ProfileViewModel viewModelState;
    public final Function0<Unit> onSave;
    public final int kind;

    public ProfileNameContent(String name, boolean isEditable, ProfileViewModel viewModelState,
            Function0<Unit> onSave) {
        this.kind = 0;
        this.name = name;
        this.isEditable = isEditable;
        this.viewModelState = viewModelState;
        this.onSave = onSave;
    }

    /**
     * The extra int exists only to pick this overload, and it sets kind to 1 whatever its value.
     */
    public ProfileNameContent(String name, boolean isEditable, ProfileViewModel viewModelState,
            Function0<Unit> onSave, int unused) {
        this.kind = 1;
        this.name = name;
        this.isEditable = isEditable;
        this.viewModelState = viewModelState;
        this.onSave = onSave;
    }

    @Override
    public final Unit invoke(Composer composer, Integer flags) {
        switch (this.kind) {
            case 0: {
                int changed = flags;
                // Reads only bits 0 and 1. For example, flags 2 or 10 give false, and flags 3 give
                // true.
                boolean parametersChanged = (changed & 3) != 2;
                int forceFlag = changed & 1;
                // The Composer must be a d_2 instance here, or the cast throws ClassCastException.
                androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                if (composerImpl.O(forceFlag, parametersChanged)) {
                    // Always passes 0 as the flags for kind 0.
                    ChildProfileComposablesKt.ProfileName(name, isEditable, viewModelState, onSave, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                // The flags argument of invoke is ignored for this kind.
                final int changedFlags = X.b_2.r(1);
                ChildProfileComposablesKt.ProfileName(name, isEditable, viewModelState, onSave, composer,
                        changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
