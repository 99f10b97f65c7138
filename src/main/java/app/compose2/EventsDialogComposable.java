/*
 * Holds a modifier, an EventsViewModel and a callback so that SelectionDialogs.eventsDialogView
 * can be called through a two-argument function of composer and changed-flags Integer. Variant 0
 * ignores the Integer and passes the result of ComposeFlags.updateChangedFlags(1). The default
 * variant tests the flags and either calls the view with 0 or calls R on the composer.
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
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel;

public final class EventsDialogComposable implements Func2 {
    /**
     * The variant numbers are the reverse of the sibling dialog classes: the three-argument
     * constructor gives 1, the flag-checking branch, and the four-argument one gives 0.
     */
    public final int variant;
    public final Modifier2 state;
    public final EventsViewModel viewModel;
    public final Func1 onAction;

    public EventsDialogComposable(Modifier2 state, EventsViewModel viewModel, Func1 onAction) {
        this.variant = 1;
        this.state = state;
        this.viewModel = viewModel;
        this.onAction = onAction;
    }

    public EventsDialogComposable(Modifier2 state, EventsViewModel viewModel, Func1 onAction, int unused) {
        this.variant = 0;
        this.state = state;
        this.viewModel = viewModel;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        switch (this.variant) {
            case 0: {
                int updatedFlags = ComposeFlags.updateChangedFlags(1);
                SelectionDialogs.eventsDialogView(this.state, this.viewModel, this.onAction, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
            default: {
                int changed = (Integer) obj2;
                // Example: changed 10 has low bits 2, giving false and lowBit 0. Changed 1 gives
                // true and 1.
                boolean changedBits = (changed & 3) != 2;
                int lowBit = changed & 1;
                d_2 composerImpl = (d_2) composer;
                // Either composes the dialog or skips the group, depending on the changed flags.
                if (composerImpl.O(lowBit, changedBits)) {
                    SelectionDialogs.eventsDialogView(this.state, this.viewModel, this.onAction, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
