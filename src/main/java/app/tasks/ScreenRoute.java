/*
 * Abstract base for the route singletons, with a shared companion and a serializer held in a lazy
 * value using PUBLICATION mode.
 */
package app.tasks;

import Qb.i_2;
import app.core.serial.DependencyProvider;
import kotlin.LazyThreadSafetyMode;

@i_2
public abstract class ScreenRoute {
    public static final RouteCompanion Companion = new RouteCompanion();
    public static final Object lazySerializer = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider(28));
}
