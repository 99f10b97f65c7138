/*
 * Holds a modifier, a ClassesViewModel, a list and a callback so that
 * SelectionDialogs.classesDialogView can be called through a two-argument function of composer and
 * changed-flags Integer. Variant 0 ignores the Integer and passes the result of
 * ComposeFlags.updateChangedFlags(1). The default variant tests the flags and either calls the
 * view with 0 or calls R on the composer.
 */
package app.compose2;

import androidx.compose.runtime.d_2;

import app.functions.Func1;
import app.functions.Func2;
import app.lang.UnitValue;
import app.runtime.ComposeContext;
import app.runtime.ComposeFlags;
import app.ui.Modifier2;

import com.soldenor.modules.base.presentation.view.dialog.SelectionDialogs;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;

import java.util.List;

public final class ListDialogComposable implements Func2 {
    /**
     * As in EventsDialogComposable, the four-argument constructor gives 1, the flag-checking
     * branch, and the five-argument one gives 0.
     */
    public final int variant;
    public final Modifier2 state;
    public final ClassesViewModel viewModel;
    /**
     * Declared as Object but only ever assigned a List by the constructors, so the cast back to
     * List in invoke holds.
     */
    public final Object data;
    public final Func1 onAction;

    public ListDialogComposable(Modifier2 state, ClassesViewModel viewModel, List items, Func1 onAction) {
        this.variant = 1;
        this.state = state;
        this.viewModel = viewModel;
        this.data = items;
        this.onAction = onAction;
    }

    public ListDialogComposable(Modifier2 state, ClassesViewModel viewModel, List items, Func1 onAction, int unused) {
        this.variant = 0;
        this.state = state;
        this.viewModel = viewModel;
        this.data = items;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ComposeContext composer = (ComposeContext) obj;
                int updatedFlags = ComposeFlags.updateChangedFlags(1);
                SelectionDialogs.classesDialogView(this.state, this.viewModel, (List) this.data, this.onAction, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
            default: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                // Example: changed 2 gives changedBits false and lowBit 0. Changed 4 has low bits
                // 0, so it gives true and 0.
                boolean changedBits = (changed & 3) != 2;
                int lowBit = changed & 1;
                d_2 composerImpl = (d_2) composer;
                // Either composes the dialog or skips the group, depending on the changed flags.
                if (composerImpl.O(lowBit, changedBits)) {
                    SelectionDialogs.classesDialogView(this.state, this.viewModel, (List) this.data, this.onAction, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
