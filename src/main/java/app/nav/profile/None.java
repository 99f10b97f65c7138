/*
 * Singleton placeholder destination, compared by type and serialized through a lazily created
 * serializer.
 */
package app.nav.profile;

import app.navigation2.RouteProvider;
import kotlinx.serialization.Serializable;

@Serializable
public final class None extends Destination {
    public static final None INSTANCE = new None();
    /**
     * Created on first access from a RouteProvider built with 25. With PUBLICATION mode, racing
     * threads may each compute a value, but only one is kept.
     */
    public static final Object serializerDelegate4 = kotlin.LazyKt.lazy(
        kotlin.LazyThreadSafetyMode.PUBLICATION, new RouteProvider(25));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) serializerDelegate4).getValue();
    }

    @Override
    public final String toString() {
        return "None";
    }

    @Override
    public final int hashCode() {
        // Returns the same value for every instance, which matches equals treating all instances
        // as equal.
        return -391717605;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof None)) return false;
        return true;
    }
}
