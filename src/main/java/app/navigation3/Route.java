/*
 * Abstract base of the serializable route singletons; its static block creates the RouteCompanion
 * and the holder that RouteCompanion.serializer() reads.
 */
package app.navigation3;

import kotlin.LazyThreadSafetyMode;

import serial.SerialClass;

@SerialClass
public abstract class Route {

    public static final RouteCompanion Companion;
    public static final Object serializerLazy;

    static {
        Companion = new RouteCompanion();
        serializerLazy = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new coil3.e_2(14));
    }
}
