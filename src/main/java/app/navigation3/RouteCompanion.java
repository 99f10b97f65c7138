package app.navigation3;

import app.serial.api.Serializer;

/**
 * serializer() reads Route.serializerLazy as a core.LazyValue and casts its value to Serializer on
 * every call.
 */
public final class RouteCompanion {

    public final Serializer serializer() {
        return (Serializer) ((core.LazyValue) Route.serializerLazy).getValue();
    }
}
