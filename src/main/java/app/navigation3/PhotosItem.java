/*
 * Defines the photos navigation entry as the single ITEM. It reuses the gallery label and icon but
 * points to PhotosRoute.INSTANCE, so it differs from GalleryItem in its route and type. Equality
 * is by type, and the hash is constant.
 */
package app.navigation3;

import app.resources.drawables.DrawableResources;
import org.jetbrains.compose.resources.DrawableResource;
import strings.StringResources;

public final class PhotosItem extends NavItem {
    public static final PhotosItem ITEM;

    static {
        StringResources stringResources = StringResources.INSTANCE;
        // Referencing PhotosRoute.INSTANCE runs that class's static setup first; the icon value
        // must be a DrawableResource.
        ITEM = new PhotosItem(stringResources.galleryLabel, (DrawableResource) DrawableResources.galleryIcon.getValue(), PhotosRoute.INSTANCE);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotosItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1127749500;
    }

    @Override
    public final String toString() {
        return "Photos";
    }

    public PhotosItem(String label, DrawableResource icon, Route route) {
        super(label, icon, route);
    }
}
