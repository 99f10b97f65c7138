package app.banner.ui;

import app.tasks.FocusActionHandler;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * The focus owner and mode are fixed at construction, so a different action needs a new handler
 * instance. It is the block of Modifier.pointerInput (suspend PointerInputScope.() -> Unit).
 */
public final class GestureInputHandler implements Function2<PointerInputScope, Continuation<? super Unit>, Object> {
    public final int mode;
    public final FocusManager focusOwner;

    public GestureInputHandler(FocusManager focusOwner, int mode) {
        this.mode = mode;
        this.focusOwner = focusOwner;
    }

    // The mode selected which focus action was handed to the gesture detection; every tap action
    // of FocusActionHandler now clears focus, so the three branches run the same detection.
    // Only onTap is given: no double tap or long press, and a press does nothing.
    @Override
    public final Object invoke(PointerInputScope scope, Continuation<? super Unit> continuation) {
        // Modes 0 and 1 had their own actions (1 and 4); any other value, including negatives,
        // falls to default (action 6).
        switch (mode) {
            case 0: {
                Object result =
                        TapGestureDetectorKt.detectTapGestures(scope, null, null, (press, offset, c) -> Unit.INSTANCE, new FocusActionHandler(focusOwner), continuation);
                // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends. Any
                // other result means detection finished, and it is reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result =
                        TapGestureDetectorKt.detectTapGestures(scope, null, null, (press, offset, c) -> Unit.INSTANCE, new FocusActionHandler(focusOwner), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result =
                        TapGestureDetectorKt.detectTapGestures(scope, null, null, (press, offset, c) -> Unit.INSTANCE, new FocusActionHandler(focusOwner), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
