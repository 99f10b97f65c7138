/*
 * Turns a one-argument callback into a no-argument function. invoke picks a fixed argument from
 * kind, passes it to the callback and always returns Unit, so the callback's own result is
 * dropped.
 */
package callbacks;

import kotlin.Unit;

import app.navigation2.ChatsRoute;
import app.navigation2.NotificationsRoute;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements Function0 {
    public final int kind;

    public final Function1 callback;

    public CallbackAdapter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // kind 0 sends ChatsRoute and 1 sends NotificationsRoute. Kind 2 and every other value,
        // including negatives, send Boolean.TRUE.
        switch (this.kind) {
            case 0:
                this.callback.invoke(ChatsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(NotificationsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
