/*
 * Defines the Galleries route as the singleton INSTANCE, made at class load. Every GalleriesRoute
 * equals every other and hashes to one constant. serializer() returns the Serializer held in
 * lazySerializer.
 */
package app.navigation3;

import kotlin.LazyThreadSafetyMode;

import serial.SerialClass;
import app.serial.api.Serializer;

@SerialClass
public final class GalleriesRoute extends Route {

    public static final GalleriesRoute INSTANCE;
    public static final Object lazySerializer;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GalleriesRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2018790958;
    }

    public final Serializer serializer() {
        // The holder is read on every call; a ClassCastException follows if it is not a
        // core.LazyValue or its value is not a Serializer.
        return (Serializer) ((core.LazyValue) lazySerializer).getValue();
    }

    static {
        GalleriesRoute galleriesRoute = new GalleriesRoute();
        INSTANCE = galleriesRoute;
        // INSTANCE is assigned first, so the route exists before its serializer holder is built.
        lazySerializer = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new coil3.e_2(15));
    }

    @Override
    public final String toString() {
        return "Galleries";
    }
}
