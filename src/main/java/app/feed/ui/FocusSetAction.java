/*
 * Clears keyboard focus and then sets visibilityState to true. Every variant runs these two steps,
 * including 0 and 1, which share a branch. This class never sets the state back to false.
 */
package app.feed.ui;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class FocusSetAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final FocusManager focusManager;
    /**
     * Only ever receives Boolean.TRUE from this class.
     */
    public final MutableState visibilityState;

    public FocusSetAction(FocusManager focusManager, MutableState visibilityState, int variant) {
        this.variant = variant;
        this.focusManager = focusManager;
        this.visibilityState = visibilityState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            case 1:
                // Focus is cleared first, so the state change always follows the loss of focus.
                this.focusManager.clearFocus(false);
                this.visibilityState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.focusManager.clearFocus(false);
                this.visibilityState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.focusManager.clearFocus(false);
                this.visibilityState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.focusManager.clearFocus(false);
                this.visibilityState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
