/*
 * Singleton destination for the photos screen, compared by type and serialized through a lazily
 * built serializer.
 */
package app.nav.profile;

import app.navigation2.RouteProvider;
import kotlinx.serialization.Serializable;

@Serializable
public final class Photos extends Destination {
    public static final Photos INSTANCE = new Photos();
    /**
     * Built once on first use from a RouteProvider created with 26. Under PUBLICATION mode, only
     * one of any racing results is published.
     */
    public static final Object serializerDelegate5 = kotlin.LazyKt.lazy(
        kotlin.LazyThreadSafetyMode.PUBLICATION, new RouteProvider(26));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) serializerDelegate5).getValue();
    }

    @Override
    public final String toString() {
        return "Photos";
    }

    @Override
    public final int hashCode() {
        // Every instance is equal, so one fixed constant keeps hashCode consistent with equals.
        return 1567345060;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Photos)) return false;
        return true;
    }
}
