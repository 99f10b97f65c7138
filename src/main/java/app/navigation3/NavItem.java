/*
 * Base state for navigation entries: a label, an icon and the target Route, which may be null;
 * label alone can be reassigned later.
 */
package app.navigation3;

import org.jetbrains.compose.resources.DrawableResource;

public abstract class NavItem {
    public String label;
    public final DrawableResource icon;
    public final Route route;

    public NavItem(String label, DrawableResource icon, Route route) {
        this.label = label;
        this.icon = icon;
        this.route = route;
    }
}
