/*
 * Replays one ProfileSection call as Compose content. Kind 0, from the eight-argument constructor,
 * checks the incoming flags. When it composes, it wraps onNameChange in an ActionRunner of kind 4
 * and nameField in a CallbackWrapper of kind 13, then passes those wrappers in place of the
 * originals. Kind 1, from the constructor with an extra int, passes every stored callback straight
 * through with flags derived from 1.
 */
package app.nav.profile;

import androidx.compose.runtime.Composer;
import app.callbacks.CallbackWrapper;
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that renders the profile section. Kind 0 is the skippable
 * content body, kind 1 re-invokes the section after recomposition.
 */
public final class ProfileSectionContent implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final String name;
    public final boolean isEditable;
    public final Function0<Unit> onNameChange;
    public final Function0<Unit> onSave;
    public final Function1<Object, Unit> nameField;
    public final Function1<Object, Unit> genderField;
    public final Function1<Object, Unit> birthdayField;
    public final Function0<Unit> onDismiss;

    public ProfileSectionContent(String name, boolean isEditable, Function0<Unit> onNameChange, Function0<Unit> onSave,
            Function1<Object, Unit> nameField, Function1<Object, Unit> genderField,
            Function1<Object, Unit> birthdayField, Function0<Unit> onDismiss) {
        this.kind = 0;
        this.name = name;
        this.isEditable = isEditable;
        this.onNameChange = onNameChange;
        this.onSave = onSave;
        this.nameField = nameField;
        this.genderField = genderField;
        this.birthdayField = birthdayField;
        this.onDismiss = onDismiss;
    }

    /**
     * The trailing int only selects this overload; kind becomes 1 whatever its value.
     */
    public ProfileSectionContent(String name, boolean isEditable, Function0<Unit> onNameChange, Function0<Unit> onSave,
            Function1<Object, Unit> nameField, Function1<Object, Unit> genderField,
            Function1<Object, Unit> birthdayField, Function0<Unit> onDismiss, int unused) {
        this.kind = 1;
        this.name = name;
        this.isEditable = isEditable;
        this.onNameChange = onNameChange;
        this.onSave = onSave;
        this.nameField = nameField;
        this.genderField = genderField;
        this.birthdayField = birthdayField;
        this.onDismiss = onDismiss;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke(Composer composer, Integer flags) {
        switch (this.kind) {
            case 0: {
                int changed = flags;
                // Only the low two bits count. For example, flags 2 give false, while flags 0, 1
                // and 3 give true.
                boolean parametersChanged = (changed & 3) != 2;
                int forceFlag = changed & 1;
                // Requires a d_2 Composer, or the cast throws ClassCastException.
                androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                if (composerImpl.O(forceFlag, parametersChanged)) {
                    // Remember the wrapped callbacks until their source callbacks change.
                    boolean nameChangeChanged = composerImpl.g(onNameChange);
                    Object nameChangeAction = composerImpl.L();
                    X.G_2 empty = X.g_2.a;
                    // A new runner is built and handed to i0 when g reports a change, or when L
                    // returns the marker X.g_2.a. Otherwise the object L returned is reused.
                    if (nameChangeChanged || nameChangeAction == empty) {
                        // Kind 4 makes the runner call onNameChange and return Unit, so
                        // ProfileSection sees the same behaviour through the wrapper.
                        nameChangeAction = new ActionRunner(onNameChange, 4);
                        composerImpl.i0(nameChangeAction);
                    }
                    Function0 rememberedNameChange = (Function0) nameChangeAction;
                    // Repeats the same check for nameField, in a fixed order after the check for
                    // onNameChange.
                    boolean nameFieldChanged = composerImpl.g(nameField);
                    Object nameFieldAction = composerImpl.L();
                    if (nameFieldChanged || nameFieldAction == empty) {
                        nameFieldAction = new CallbackWrapper(13, nameField);
                        composerImpl.i0(nameFieldAction);
                    }
                    Function1 rememberedNameField = (Function1) nameFieldAction;
                    // onSave, genderField, birthdayField and onDismiss go through unwrapped, and
                    // the flags passed are 0.
                    ChildProfileComposablesKt.ProfileSection(name, isEditable, rememberedNameChange, onSave,
                            rememberedNameField, genderField, birthdayField, onDismiss, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Kind 1 ignores the flags argument of invoke and skips the wrapping done in kind
                // 0.
                int changed = X.b_2.r(1);
                ChildProfileComposablesKt.ProfileSection(name, isEditable, onNameChange, onSave,
                        nameField, genderField, birthdayField, onDismiss, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
