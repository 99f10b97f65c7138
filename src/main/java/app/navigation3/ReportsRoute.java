/*
 * Defines the Reports route as the singleton INSTANCE, built when the class loads. Every
 * ReportsRoute equals every other and hashes to one constant. serializer() returns the Serializer
 * stored in lazySerializer.
 */
package app.navigation3;

import kotlin.LazyThreadSafetyMode;

import serial.SerialClass;
import app.serial.api.Serializer;

@SerialClass
public final class ReportsRoute extends Route {

    public static final ReportsRoute INSTANCE;
    public static final Object lazySerializer;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportsRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1624012961;
    }

    public final Serializer serializer() {
        // Each call casts the holder to core.LazyValue and its value to Serializer, throwing
        // ClassCastException if either does not match.
        return (Serializer) ((core.LazyValue) lazySerializer).getValue();
    }

    static {
        ReportsRoute reportsRoute = new ReportsRoute();
        INSTANCE = reportsRoute;
        // Created after INSTANCE is assigned, so INSTANCE is already set when this runs.
        lazySerializer = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new coil3.e_2(21));
    }

    @Override
    public final String toString() {
        return "Reports";
    }
}
