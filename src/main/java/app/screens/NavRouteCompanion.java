/*
 * Returns NavRoute's shared serializer, creating it on first access.
 */
package app.screens;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class NavRouteCompanion {

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) NavRoute.cachedSerializer).getValue();
    }
}
