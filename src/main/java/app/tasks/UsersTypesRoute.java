/*
 * Route singleton like UserInfoRoute: any two UsersTypesRoute objects are equal and share a
 * constant hash code. Its serializer comes lazily from RouteSerializerProvider index 0, which
 * builds it from the screen's full name and INSTANCE.
 */
package app.tasks;

import Qb.c_2;
import Qb.i_2;
import Ta.f_2;
import kotlin.LazyThreadSafetyMode;

@i_2
public final class UsersTypesRoute extends ScreenRoute {
    public static final UsersTypesRoute INSTANCE = new UsersTypesRoute();
    public static final Object lazySerializer3 = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerProvider(0));

    @Override
    public final String toString() {
        return "UsersTypesView";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsersTypesRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -432411182;
    }

    public final c_2 serializer() {
        return (c_2) ((f_2) lazySerializer3).getValue();
    }
}
