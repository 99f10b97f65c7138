/*
 * A singleton ScreenView compared by type: any ActivitiesScreen equals any other, all hash to one
 * constant, and all print as ActivitiesScreenView. The static block assigns INSTANCE first and
 * then stores a serializer holder built in PUBLICATION mode with DependencyProvider index 0.
 * serializer() reads that holder as a Lazy on each call and returns its value cast to Serializer.
 */
package app.navigation.screens;

import app.serial.api.Serializable2;
import app.serial.api.Serializer;
import core.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable2
public final class ActivitiesScreen extends ScreenView {

    public static final ActivitiesScreen INSTANCE;
    public static final Object $cachedSerializer$delegate;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ActivitiesScreen)) {

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 359754137;
    }

    @Override
    public String toString() {
        return "ActivitiesScreenView";
    }

    static {
        ActivitiesScreen activitiesScreen = new ActivitiesScreen();
        INSTANCE = activitiesScreen;

        $cachedSerializer$delegate = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider(0));
    }

    public final Serializer serializer() {
        return (Serializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
