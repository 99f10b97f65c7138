/*
 * Clears keyboard focus and then passes the current text in textState to onChange. All ten
 * branches of invoke, variants 0 to 8 and the default, run these same two steps in the same order.
 * The variant value therefore does not change what happens.
 */
package app.feed.ui;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class FocusAndSubmitAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final FocusManager focusManager;
    public final Function1 onChange;
    /**
     * Must hold a String. Its value is read each time invoke runs, so onChange gets the latest
     * text, including an empty string, rather than the text at construction.
     */
    public final MutableState textState;

    public FocusAndSubmitAction(FocusManager focusManager, Function1 onChange, MutableState textState, int variant) {
        this.variant = variant;
        this.focusManager = focusManager;
        this.onChange = onChange;
        this.textState = textState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // With false, the focus is cleared without forcing it. onChange runs only after
                // this call.
                this.focusManager.clearFocus(false);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 1:
                this.focusManager.clearFocus(false);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 2:
                this.focusManager.clearFocus(false);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 3:
                this.focusManager.clearFocus(false);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 4:
                this.focusManager.clearFocus(false);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 5:
                this.focusManager.clearFocus(false);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 6:
                this.focusManager.clearFocus(false);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 7:
                this.focusManager.clearFocus(false);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            case 8:
                this.focusManager.clearFocus(false);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
            default:
                this.focusManager.clearFocus(false);
                this.onChange.invoke((String) this.textState.getValue());
                return Unit.INSTANCE;
        }
    }
}
