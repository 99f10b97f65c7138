/*
 * Abstract serializable base for the route singletons; through its Companion it exposes a
 * serializer that is created on first use.
 */
package app.screens;

import app.core.serial.DependencyProvider;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class NavRoute {
    public static final NavRouteCompanion Companion = new NavRouteCompanion();
    public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider(4));
}
