/*
 * An abstract serializable base for the screen singletons. Its companion's serializer() reads
 * lazySerializer, which is built in PUBLICATION mode with a LazyInitializer.
 */
package app.navigation.screens;

import app.serial.api.Serializable2;
import kotlin.LazyThreadSafetyMode;
import report.details.serialization.LazyInitializer;

@Serializable2
public abstract class ScreenView {
    public static final ScreenViewCompanion Companion = new ScreenViewCompanion();
    public static final Object lazySerializer =
            kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION,
                    new LazyInitializer(29));
}
