/*
 * Stores the arguments of one edit dialog call so the call can be replayed as Compose content. On
 * each invoke the kind picks the dialog composable, and the stored state is cast to that dialog's
 * parameter type. A kind that does not match the state's runtime type throws ClassCastException.
 * The flags argument that invoke receives is never read.
 */
package app.nav.profile;

import androidx.compose.runtime.Composer;
import app.dialogs.ChildProfileEditDialogScreenKt;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that re-invokes an edit dialog after recomposition:
 * kind 0 takes a string, any other kind takes a classes view model.
 */
public final class EditDialogContent implements Function2<Composer, Integer, Unit> {
    /**
     * Typed as Object so that one class can serve both dialogs. Kind 0 needs a String here, and
     * every other kind needs a ClassesViewModel.
     */
    public final Object viewModelState;
    public final boolean isEditable;
    public final Function0<Unit> onDismiss;
    public final int changedFlags;
    /**
     * Passed through unchanged as the last argument of whichever dialog is called.
     */
    public final int defaultFlags;
    public final int kind;

    public EditDialogContent(Object viewModelState, boolean isEditable, Function0<Unit> onDismiss,
            int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.viewModelState = viewModelState;
        this.isEditable = isEditable;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        switch (this.kind) {
            case 0: {
                // Bit 0 of the stored flags is forced on before they go through X.b_2.r; for
                // example, 4 becomes 5 and 5 stays 5.
                final int c = X.b_2.r(changedFlags | 1);
                ChildProfileComposablesKt.EditDialog(
                        (String) viewModelState,
                        isEditable,
                        onDismiss,
                        composer,
                        c,
                        defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Uses the same flag handling as kind 0, so both dialogs receive the same flag
                // value from the same stored fields.
                final int c = X.b_2.r(changedFlags | 1);
                ChildProfileEditDialogScreenKt.ChildProfileEditDialogScreen(
                        (ClassesViewModel) viewModelState,
                        isEditable,
                        onDismiss,
                        composer,
                        c,
                        defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
