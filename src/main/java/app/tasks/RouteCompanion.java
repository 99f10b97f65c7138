/*
 * Returns the value of ScreenRoute.lazySerializer, read through f_2 and cast to c_2.
 */
package app.tasks;

import Qb.c_2;
import Ta.f_2;

public final class RouteCompanion {
    public final c_2 serializer() {
        return (c_2) ((f_2) ScreenRoute.lazySerializer).getValue();
    }
}
