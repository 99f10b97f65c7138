package app.ui.dispatch;

import lang.Unit;

import runtime.StateHolder;

import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel;

import functions.Function0;
import functions.Function1;

/**
 * Hands [number] to [target]: kind 0 passes it to a callback, kind 1 stores it in a state holder,
 * any other kind removes the chat image at that position.
 */
public final class IntDispatchAction implements Function0 {
    public final Object target;

    public final int number;

    public final int kind;

    /**
     * Kind must match target's type: Function1 for 0, StateHolder for 1, ChatViewModel otherwise.
     * A mismatch fails with ClassCastException in invoke.
     */
    public IntDispatchAction(Object target, int number, int value) {
        this.number = number;
        this.target = target;
        this.kind = value;
    }

    /**
     * Always builds kind 1.
     */
    public IntDispatchAction(int number, StateHolder target) {
        this(target, number, 1);
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(Integer.valueOf(number));

                return Unit.INSTANCE;
            case 1:
                ((StateHolder) target).setValue(Integer.valueOf(number));

                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, including negatives.
            default:
                ((ChatViewModel) target).removeImageAt(number);

                return Unit.INSTANCE;
        }
    }
}
