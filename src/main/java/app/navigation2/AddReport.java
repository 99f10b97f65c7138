/*
 * Singleton destination for adding a report, compared by type and serialized through a lazily
 * built serializer.
 */
package app.navigation2;

import kotlinx.serialization.Serializable;

@Serializable
public final class AddReport extends Screen {
    public static final AddReport INSTANCE = new AddReport();
    /**
     * Built once on first access from a RouteProvider created with 2. Under PUBLICATION mode, only
     * one of any racing results is kept.
     */
    public static final Object serializerDelegate = kotlin.LazyKt.lazy(
        kotlin.LazyThreadSafetyMode.PUBLICATION, new RouteProvider(2));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "AddReport";
    }

    @Override
    public final int hashCode() {
        // A constant value, because all instances compare equal in equals.
        return 1456261778;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AddReport)) return false;
        return true;
    }
}
