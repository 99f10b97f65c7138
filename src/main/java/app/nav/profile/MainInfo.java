/*
 * Singleton destination for the main info screen, compared by type and serialized through a
 * serializer created on first use.
 */
package app.nav.profile;

import app.navigation2.RouteProvider;
import kotlinx.serialization.Serializable;

@Serializable
public final class MainInfo extends Destination {
    public static final MainInfo INSTANCE = new MainInfo();
    /**
     * Built lazily from a RouteProvider created with 24. Concurrent first reads may each run the
     * initializer, but they all see one kept value.
     */
    public static final Object serializerDelegate3 = kotlin.LazyKt.lazy(
        kotlin.LazyThreadSafetyMode.PUBLICATION, new RouteProvider(24));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) serializerDelegate3).getValue();
    }

    @Override
    public final String toString() {
        return "MainInfo";
    }

    @Override
    public final int hashCode() {
        // Constant because all instances are equal; any fixed value satisfies the equals and
        // hashCode contract.
        return -49422742;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MainInfo)) return false;
        return true;
    }
}
