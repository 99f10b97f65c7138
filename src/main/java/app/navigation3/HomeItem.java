/*
 * Defines the home navigation entry as the single ITEM, pairing the home label and icon with
 * HomeRoute.INSTANCE. Every HomeItem equals every other and shares one constant hash.
 */
package app.navigation3;

import app.resources.drawables.DrawableResources;
import org.jetbrains.compose.resources.DrawableResource;
import strings.StringResources;

public final class HomeItem extends NavItem {
    public static final HomeItem ITEM;

    static {
        StringResources stringResources = StringResources.INSTANCE;
        // Touching HomeRoute.INSTANCE runs HomeRoute's static block first, and homeIcon's value
        // must be a DrawableResource for the cast to hold.
        ITEM = new HomeItem(stringResources.homeLabel, (DrawableResource) DrawableResources.homeIcon.getValue(), HomeRoute.INSTANCE);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -463862118;
    }

    @Override
    public final String toString() {
        return "Home";
    }

    public HomeItem(String label, DrawableResource icon, Route route) {
        super(label, icon, route);
    }
}
