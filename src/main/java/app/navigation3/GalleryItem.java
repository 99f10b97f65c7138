/*
 * Defines the gallery navigation entry as the single ITEM, combining the gallery label, the
 * gallery icon and GalleriesRoute.INSTANCE. Equality depends only on the type, and the hash is a
 * fixed constant.
 */
package app.navigation3;

import app.resources.drawables.DrawableResources;
import org.jetbrains.compose.resources.DrawableResource;
import strings.StringResources;

public final class GalleryItem extends NavItem {
    public static final GalleryItem ITEM;

    static {
        StringResources stringResources = StringResources.INSTANCE;
        // Reading GalleriesRoute.INSTANCE here forces that class's static setup to run first;
        // galleryIcon's getValue() result must be a DrawableResource or the cast fails.
        ITEM = new GalleryItem(stringResources.galleryLabel, (DrawableResource) DrawableResources.galleryIcon.getValue(), GalleriesRoute.INSTANCE);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GalleryItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 999475127;
    }

    @Override
    public final String toString() {
        return "Gallery";
    }

    public GalleryItem(String label, DrawableResource icon, Route route) {
        super(label, icon, route);
    }
}
