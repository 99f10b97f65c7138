package app.feed.ui;

import androidx.compose.ui.focus.FocusManager;

import functions.Function0;
import lang.Unit;
import runtime.StateHolder;

/**
 * Clears focus, then sets the held flag to true. All variants do the same, including 0 and 1,
 * which share a label. Nothing here ever sets the flag back to false.
 */
public final class FocusSetAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final FocusManager focusManager;
    public final StateHolder visibilityState;

    public FocusSetAction(FocusManager focusManager, StateHolder stateHolder, int i) {
        this.variant = i;
        this.focusManager = focusManager;
        this.visibilityState = stateHolder;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            case 1:
                FocusManager.clearFocus(this.focusManager);
                this.visibilityState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                FocusManager.clearFocus(this.focusManager);
                this.visibilityState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                FocusManager.clearFocus(this.focusManager);
                this.visibilityState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                FocusManager.clearFocus(this.focusManager);
                this.visibilityState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
