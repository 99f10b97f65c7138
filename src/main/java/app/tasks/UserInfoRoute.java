/*
 * Route singleton whose instances all compare equal and share a fixed hash code, so any
 * UserInfoRoute, not only INSTANCE, matches in equality checks and hashed collections.
 * serializer() returns the value of its own lazy holder, created in PUBLICATION mode.
 */
package app.tasks;

import Qb.c_2;
import Qb.i_2;
import Ta.f_2;
import app.core.serial.DependencyProvider;
import kotlin.LazyThreadSafetyMode;

@i_2
public final class UserInfoRoute extends ScreenRoute {
    public static final UserInfoRoute INSTANCE = new UserInfoRoute();
    public static final Object lazySerializer2 = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider(29));

    @Override
    public final String toString() {
        return "UserInfoView";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInfoRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -76599142;
    }

    public final c_2 serializer() {
        return (c_2) ((f_2) lazySerializer2).getValue();
    }
}
