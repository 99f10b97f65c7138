package app.banner.ui;

import app.tasks.FocusActionHandler;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * The focus owner and mode are fixed at construction, so a different action needs a new handler
 * instance.
 */
public final class GestureInputHandler implements PointerInputEventHandler {
    public final int mode;
    public final androidx.compose.ui.focus.c_2 focusOwner;

    public GestureInputHandler(androidx.compose.ui.focus.c_2 focusOwner, int mode) {
        this.mode = mode;
        this.focusOwner = focusOwner;
    }

    // The mode selects which focus action is handed to the gesture detection.
    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // Only modes 0 and 1 select their own actions. Any other value, including negatives, falls
        // to default and uses action 6.
        switch (mode) {
            case 0: {
                Object result =
                        androidx.compose.foundation.gestures.t_2.f(scope, null, null, null, new FocusActionHandler(focusOwner, 1), continuation, 7);
                // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends. Any
                // other result means detection finished, and it is reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result =
                        androidx.compose.foundation.gestures.t_2.f(scope, null, null, null, new FocusActionHandler(focusOwner, 4), continuation, 7);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result =
                        androidx.compose.foundation.gestures.t_2.f(scope, null, null, null, new FocusActionHandler(focusOwner, 6), continuation, 7);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
