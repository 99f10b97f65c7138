/*
 * Serializable abstract base for the profile navigation destinations, holding a shared companion
 * and a lazily created serializer delegate.
 */
package app.nav.profile;

import app.navigation2.RouteProvider;
import kotlinx.serialization.Serializable;

@Serializable
public abstract class Destination {
    public static final DestinationCompanion Companion = new DestinationCompanion();
    public static final Object serializerDelegate = kotlin.LazyKt.lazy(
        kotlin.LazyThreadSafetyMode.PUBLICATION, new RouteProvider(20));
}
