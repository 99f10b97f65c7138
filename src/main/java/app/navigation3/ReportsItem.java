/*
 * Defines the reports navigation entry as the single ITEM, pairing the reports label and an icon
 * from DrawableResources2 with ReportsRoute.INSTANCE. Any two ReportsItem objects are equal and
 * return the same fixed hash.
 */
package app.navigation3;

import app.resources.drawables.DrawableResources2;
import org.jetbrains.compose.resources.DrawableResource;
import strings.StringResources;

public final class ReportsItem extends NavItem {
    public static final ReportsItem ITEM;

    static {
        StringResources stringResources = StringResources.INSTANCE;
        // Referencing ReportsRoute.INSTANCE runs that class's static block first; the icon must be
        // a DrawableResource or the cast fails.
        ITEM = new ReportsItem(stringResources.reportsLabel, (DrawableResource) DrawableResources2.reportsIcon.getValue(), ReportsRoute.INSTANCE);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportsItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2004573660;
    }

    @Override
    public final String toString() {
        return "Reports";
    }

    public ReportsItem(String label, DrawableResource icon, Route route) {
        super(label, icon, route);
    }
}
