/*
 * Bundles a modifier, a ClassesViewModel, a multi-selection flag and a callback so that
 * SelectionDialogs.classesSelectionView can be called later through a two-argument function of
 * composer and changed-flags Integer. Variant 0 checks the flags and then either calls the view
 * with 0 or calls R on the composer. Variant 1 never reads the Integer and passes the result of
 * ComposeFlags.updateChangedFlags(1).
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

public final class BooleanDialogComposable implements Func2 {
    /**
     * Set to 0 by the four-argument constructor and to 1 by the five-argument one. The fifth int
     * only selects the constructor and is not kept.
     */
    public final int variant;
    public final Modifier2 state;
    public final ClassesViewModel viewModel;
    /**
     * Passed unchanged to classesSelectionView in both variants.
     */
    public final boolean isMultiSelection;
    public final Func1 onAction;

    public BooleanDialogComposable(Modifier2 state, ClassesViewModel viewModel, boolean isMultiSelection, Func1 onAction) {
        this.variant = 0;
        this.state = state;
        this.viewModel = viewModel;
        this.isMultiSelection = isMultiSelection;
        this.onAction = onAction;
    }

    public BooleanDialogComposable(Modifier2 state, ClassesViewModel viewModel, boolean isMultiSelection, Func1 onAction, int unused) {
        this.variant = 1;
        this.state = state;
        this.viewModel = viewModel;
        this.isMultiSelection = isMultiSelection;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                // Worked values: changed 6 has low bits 2, so changedBits is false and lowBit is
                // 0. Changed 5 gives true and 1.
                boolean changedBits = (changed & 3) != 2;
                int lowBit = changed & 1;
                d_2 composerImpl = (d_2) composer;
                // Either composes the view or skips the group, depending on the changed flags.
                if (composerImpl.O(lowBit, changedBits)) {
                    SelectionDialogs.classesSelectionView(this.state, this.viewModel, this.isMultiSelection, this.onAction, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                ComposeContext composer = (ComposeContext) obj;
                int updatedFlags = ComposeFlags.updateChangedFlags(1);
                SelectionDialogs.classesSelectionView(this.state, this.viewModel, this.isMultiSelection, this.onAction, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
