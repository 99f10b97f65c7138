/*
 * Singleton destination for the invoices screen; it serializes through a lazily built serializer
 * and is compared by type.
 */
package app.nav.profile;

import app.navigation2.RouteProvider;
import kotlinx.serialization.Serializable;

@Serializable
public final class InvoicesScreen extends Destination {
    public static final InvoicesScreen INSTANCE = new InvoicesScreen();
    /**
     * With PUBLICATION mode, several threads may run the RouteProvider initializer at once, but
     * only one result is kept and returned afterwards.
     */
    public static final Object serializerDelegate2 = kotlin.LazyKt.lazy(
        kotlin.LazyThreadSafetyMode.PUBLICATION, new RouteProvider(23));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) serializerDelegate2).getValue();
    }

    @Override
    public final String toString() {
        return "InvoicesScreen";
    }

    @Override
    public final int hashCode() {
        // A fixed constant. Every instance equals every other, so any single value keeps hashCode
        // consistent with equals.
        return -2057438955;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InvoicesScreen)) return false;
        return true;
    }
}
