/*
 * serializer() always returns the GalleryInfoScreenSerializer singleton, regardless of instance
 * state.
 */
package app.navigation3;

import app.serial.api.Serializer;

public final class NavItemCompanion {

    public final Serializer serializer() {
        return GalleryInfoScreenSerializer.INSTANCE;
    }
}
