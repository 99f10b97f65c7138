/*
 * Holds a modifier, an AppSharedViewModel and a callback so that SelectionDialogs.gradeDialogView
 * can be called through a two-argument function of composer and changed-flags Integer. Variant 0
 * reads the flags and either calls the view with 0 or calls R on the composer. Variant 1 ignores
 * the Integer and passes the result of ComposeFlags.updateChangedFlags(1).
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
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel;

public final class DialogComposable implements Func2 {
    /**
     * The three-argument constructor sets 0 and the four-argument one sets 1. The extra int only
     * selects the constructor.
     */
    public final int variant;
    public final Modifier2 state;
    public final AppSharedViewModel viewModel;
    public final Func1 onAction;

    public DialogComposable(Modifier2 state, AppSharedViewModel viewModel, Func1 onAction) {
        this.variant = 0;
        this.state = state;
        this.viewModel = viewModel;
        this.onAction = onAction;
    }

    public DialogComposable(Modifier2 state, AppSharedViewModel viewModel, Func1 onAction, int unused) {
        this.variant = 1;
        this.state = state;
        this.viewModel = viewModel;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        switch (this.variant) {
            case 0: {
                int changed = (Integer) obj2;
                // Example: changed 2 gives changedBits false and lowBit 0. Changed 7 has low bits
                // 3, so it gives true and 1.
                boolean changedBits = (changed & 3) != 2;
                int lowBit = changed & 1;
                d_2 composerImpl = (d_2) composer;
                // Either composes the dialog or skips the group, depending on the changed flags.
                if (composerImpl.O(lowBit, changedBits)) {
                    SelectionDialogs.gradeDialogView(this.state, this.viewModel, this.onAction, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                int updatedFlags = ComposeFlags.updateChangedFlags(1);
                SelectionDialogs.gradeDialogView(this.state, this.viewModel, this.onAction, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
