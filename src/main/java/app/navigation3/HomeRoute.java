/*
 * Defines the Home route as the singleton INSTANCE, built at class load. Equality is by type alone
 * with a constant hash. serializer() fetches the Serializer from the lazySerializer holder.
 */
package app.navigation3;

import kotlin.LazyThreadSafetyMode;

import serial.SerialClass;
import app.serial.api.Serializer;

@SerialClass
public final class HomeRoute extends Route {

    public static final HomeRoute INSTANCE;
    public static final Object lazySerializer;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1835338045;
    }

    public final Serializer serializer() {
        // Each call casts the holder to core.LazyValue and its value to Serializer, throwing
        // ClassCastException if either type differs.
        return (Serializer) ((core.LazyValue) lazySerializer).getValue();
    }

    static {
        HomeRoute homeRoute = new HomeRoute();
        INSTANCE = homeRoute;
        // lazySerializer is built after INSTANCE, so the route singleton is already assigned when
        // its serializer holder is created.
        lazySerializer = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new coil3.e_2(16));
    }

    @Override
    public final String toString() {
        return "Home";
    }
}
