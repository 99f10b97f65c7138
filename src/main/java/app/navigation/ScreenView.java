/*
 * Serves as the serializable base of the screen objects and holds one lazily built serializer,
 * which the Companion returns.
 */
package app.navigation;

import app.serial.api.Serializable2;
import kotlin.LazyThreadSafetyMode;
import report.details.serialization.LazyInitializer;

@Serializable2
public abstract class ScreenView {
    public static final ScreenViewCompanion Companion = new ScreenViewCompanion();
    public static final Object serializerLazy = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(16));
}
