package app.feed.ui;

import androidx.compose.ui.focus.FocusManager;

import functions.Function0;
import functions.Function1;
import lang.Unit;
import runtime.StateHolder;

/**
 * Drops keyboard focus, then hands the current text to onChange. Every variant runs the same two
 * steps, so the variant value does not change behaviour.
 */
public final class FocusAndSubmitAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final FocusManager focusManager;
    public final Function1 onChange;
    public final StateHolder textState;

    public FocusAndSubmitAction(FocusManager focusManager, Function1 function1, StateHolder stateHolder, int i) {
        this.variant = i;
        this.focusManager = focusManager;
        this.onChange = function1;
        this.textState = stateHolder;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Focus is cleared first, so onChange always runs after the field has lost focus.
                FocusManager.clearFocus(this.focusManager);
                // The state must hold a String, or this cast throws ClassCastException. A null
                // value is passed through unchanged.
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 1:
                FocusManager.clearFocus(this.focusManager);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 2:
                FocusManager.clearFocus(this.focusManager);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 3:
                FocusManager.clearFocus(this.focusManager);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 4:
                FocusManager.clearFocus(this.focusManager);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 5:
                FocusManager.clearFocus(this.focusManager);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 6:
                FocusManager.clearFocus(this.focusManager);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 7:
                FocusManager.clearFocus(this.focusManager);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 8:
                FocusManager.clearFocus(this.focusManager);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            default:
                FocusManager.clearFocus(this.focusManager);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
        }
    }
}
