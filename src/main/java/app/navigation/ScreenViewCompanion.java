/*
 * Returns the base ScreenView serializer, built on first use and shared after that.
 */
package app.navigation;

import app.serial.api.Serializer;
import core.Lazy;

public final class ScreenViewCompanion {
    public final Serializer serializer() {
        return (Serializer) ((Lazy) ScreenView.serializerLazy).getValue();
    }
}
