/*
 * Defines the navigation entry for adding, created once as ITEM from a string resource label and a
 * drawable icon. Any two AddItem objects compare equal and share one fixed hash, so the type alone
 * identifies the entry.
 */
package app.navigation3;

import app.resources.drawables.DrawableResources;
import org.jetbrains.compose.resources.DrawableResource;
import strings.StringResources;

public final class AddItem extends NavItem {
    public static final AddItem ITEM;

    static {
        StringResources stringResources = StringResources.INSTANCE;
        // The route argument is null, so unlike the other entries this one carries no destination
        // Route.
        ITEM = new AddItem(stringResources.addLabel, DrawableResources.getAddIcon(), null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 400670598;
    }

    @Override
    public final String toString() {
        return "ADD";
    }

    public AddItem(String label, DrawableResource icon, Route route) {
        super(label, icon, route);
    }
}
