/*
 * Returns the value of ScreenView.lazySerializer, read as a Lazy and cast to Serializer.
 */
package app.navigation.screens;

import app.serial.api.Serializer;
import core.Lazy;

public final class ScreenViewCompanion {
    public final Serializer serializer() {
        return (Serializer) ((Lazy) ScreenView.lazySerializer).getValue();
    }
}
