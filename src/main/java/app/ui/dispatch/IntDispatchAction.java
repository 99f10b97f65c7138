package app.ui.dispatch;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Hands [number] to [target]: kind 0 passes it to a callback, kind 1 stores it in a state holder,
 * any other kind removes the chat image at that position.
 */
public final class IntDispatchAction implements Function0 {
    public final Object target;

    public final int number;

    public final int kind;

    /**
     * Kind must match target's type: Function1 for 0, MutableState for 1, ChatViewModel otherwise.
     * A mismatch fails with ClassCastException in invoke.
     */
    public IntDispatchAction(Object target, int number, int kind) {
        this.number = number;
        this.target = target;
        this.kind = kind;
    }

    /**
     * Always builds kind 1.
     */
    public IntDispatchAction(int number, MutableState target) {
        this(target, number, 1);
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(Integer.valueOf(number));

                return Unit.INSTANCE;
            case 1:
                ((MutableState) target).setValue(Integer.valueOf(number));

                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, including negatives.
            default:
                ((ChatViewModel) target).removeImageAt(number);

                return Unit.INSTANCE;
        }
    }
}
