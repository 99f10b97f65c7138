/*
 * Defines the posts navigation entry as the single ITEM, combining the posts label, an icon from
 * DrawableResources3 and PostsRoute.INSTANCE. All PostsItem objects compare equal and share one
 * constant hash.
 */
package app.navigation3;

import drawables.DrawableResources3;
import org.jetbrains.compose.resources.DrawableResource;
import strings.StringResources;

public final class PostsItem extends NavItem {
    public static final PostsItem ITEM;

    static {
        StringResources stringResources = StringResources.INSTANCE;
        // Touching PostsRoute.INSTANCE initializes that class first; postsIcon's value is cast and
        // must be a DrawableResource.
        ITEM = new PostsItem(stringResources.postsLabel, (DrawableResource) DrawableResources3.postsIcon.getValue(), PostsRoute.INSTANCE);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PostsItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1487429256;
    }

    @Override
    public final String toString() {
        return "Posts";
    }

    public PostsItem(String label, DrawableResource icon, Route route) {
        super(label, icon, route);
    }
}
