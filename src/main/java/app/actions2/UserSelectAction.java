/*
 * Packs a selection callback and a user into a no-argument action: variant 0 gives onSelect the
 * whole UserMini, and any other variant gives it only user.getId().
 */
package app.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.soldenor.modules.usermanagement.data.model.UserMini;

public final class UserSelectAction implements Function0 {
    public final int variant;
    public final Function1 onSelect;
    public final UserMini user;

    public UserSelectAction(Function1 onSelect, UserMini user, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // A null user is passed straight through here.
                onSelect.invoke(user);
                return Unit.INSTANCE;
            default:
                // user must be non-null here, or getId throws NullPointerException.
                onSelect.invoke(user.getId());
                return Unit.INSTANCE;
        }
    }
}
