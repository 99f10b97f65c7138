/*
 * Singleton destination for the reports screen, compared by type and serialized through a lazily
 * built serializer.
 */
package app.nav.profile;

import app.navigation2.RouteProvider;
import kotlinx.serialization.Serializable;

@Serializable
public final class ReportsScreen extends Destination {
    public static final ReportsScreen INSTANCE = new ReportsScreen();
    /**
     * Created on first use from a RouteProvider built with 27. Under PUBLICATION mode, racing
     * threads may each compute a value, but only one is kept.
     */
    public static final Object serializerDelegate6 = kotlin.LazyKt.lazy(
        kotlin.LazyThreadSafetyMode.PUBLICATION, new RouteProvider(27));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) serializerDelegate6).getValue();
    }

    @Override
    public final String toString() {
        return "ReportsScreen";
    }

    @Override
    public final int hashCode() {
        // Fixed, because equals makes all instances equal, and this keeps hashCode consistent with
        // it.
        return 763180168;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReportsScreen)) return false;
        return true;
    }
}
