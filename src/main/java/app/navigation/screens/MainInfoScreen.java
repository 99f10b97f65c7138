/*
 * A singleton ScreenView: all MainInfoScreen instances are equal, hash to one constant and print
 * as MainInfoScreenView.
 */
package app.navigation.screens;

import app.serial.api.Serializable2;
import app.serial.api.Serializer;
import core.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable2
public final class MainInfoScreen extends ScreenView {
    public static final MainInfoScreen INSTANCE;
    public static final Object $cachedSerializer$delegate;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof MainInfoScreen)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {

        return -1161192973;
    }

    @Override
    public String toString() {
        return "MainInfoScreenView";
    }

    static {
        // INSTANCE is set before the serializer holder, which is built with PUBLICATION mode and
        // DependencyProvider index 3.
        MainInfoScreen mainInfoScreen = new MainInfoScreen();
        INSTANCE = mainInfoScreen;

        $cachedSerializer$delegate = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider(3));
    }

    /**
     * Each call unwraps the holder as a Lazy and casts its value to Serializer.
     */
    public final Serializer serializer() {
        return (Serializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
