/*
 * Defines the menu navigation entry as the single ITEM, joining the menu label and icon to
 * MenuRoute.INSTANCE. All MenuItem objects compare equal and return the same fixed hash.
 */
package app.navigation3;

import app.resources.drawables.DrawableResources;
import org.jetbrains.compose.resources.DrawableResource;
import strings.StringResources;

public final class MenuItem extends NavItem {
    public static final MenuItem ITEM;

    static {
        StringResources stringResources = StringResources.INSTANCE;
        // Referencing MenuRoute.INSTANCE triggers that class's initialization; menuIcon's value is
        // cast and must be a DrawableResource.
        ITEM = new MenuItem(stringResources.menuLabel, (DrawableResource) DrawableResources.menuIcon.getValue(), MenuRoute.INSTANCE);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -463722726;
    }

    @Override
    public final String toString() {
        return "Menu";
    }

    public MenuItem(String label, DrawableResource icon, Route route) {
        super(label, icon, route);
    }
}
