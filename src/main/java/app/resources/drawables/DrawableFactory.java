/*
 * Maps a small integer flag to one of thirty drawable descriptors for the Compose resources
 * library. The flag is fixed when the object is made, and each call to invoke switches on it to
 * build a fresh DrawableResource. Each descriptor pairs a "drawable:<name>" id with one
 * ResourceItem. That item has an empty qualifier set and a path to a vector .xml or bitmap .png
 * file under composeResources. Because the class implements Function0, one instance per flag can
 * be handed to code that takes a no-argument producer, as DrawableResources does with flags 0 to
 * 3.
 */
package app.resources.drawables;

import functions.Function0;
import kotlin.collections.EmptySet;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;
import util.ResourceFactory;

// Builds the drawable resource selected by the flag passed to the constructor.
public final class DrawableFactory implements Function0 {
    /**
     * Selects the switch branch in invoke; public and final, so it can be read but never changed
     * after construction. The range 0 to 28 picks a named case, and any other value, negative or
     * large, falls to the default branch.
     */
    public final int flag;

    /**
     * Stores the flag with no range check. An out-of-range value is accepted here and only shows
     * up later, when invoke falls back to the default drawable.
     */
    public DrawableFactory(int i) {
        this.flag = i;
    }

    /**
     * Returns a new DrawableResource on every call and keeps nothing between calls, so two calls
     * on the same instance give equal-looking but separate objects. The return type is Object to
     * satisfy Function0, so callers must cast the result, as the DrawableResources getters do.
     */
    @Override
    public final Object invoke() {
        switch (this.flag) {
            // Every branch follows one pattern: the id is "drawable:" plus the file's base name,
            // and the path ends with that same base name plus its extension. If a file is renamed,
            // its id and path have to be changed together in that branch.
            case 0:
                return new DrawableResource("drawable:ic_menu", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_menu.xml")));
            case 1:
                return new DrawableResource("drawable:ic_mic", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_mic.xml")));
            case 2:
                // One of five bitmap branches; the .png extension in the path is the only
                // difference from the vector cases. The other .png branches are flags 5, 20, 21
                // and 22.
                return new DrawableResource("drawable:hk", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/hk.png")));
            case 3:
                return new DrawableResource("drawable:ic_add", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_add.xml")));
            case 4:
                return new DrawableResource("drawable:ic_mobile_payment", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_mobile_payment.xml")));
            case 5:
                return new DrawableResource("drawable:ic_outlined_favorite", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_outlined_favorite.png")));
            case 6:
                return new DrawableResource("drawable:ic_mood", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_mood.xml")));
            case 7:
                return new DrawableResource("drawable:ic_payment_cards", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_payment_cards.xml")));
            case 8:
                return new DrawableResource("drawable:ic_play", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_play.xml")));
            case 9:
                return new DrawableResource("drawable:ic_post_comment", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_post_comment.xml")));
            case 10:
                return new DrawableResource("drawable:ic_posts", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_posts.xml")));
            case 11:
                return new DrawableResource("drawable:ic_price", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_price.xml")));
            case 12:
                return new DrawableResource("drawable:ic_real_reviews", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_real_reviews.xml")));
            case 13:
                return new DrawableResource("drawable:ic_recommendations", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_recommendations.xml")));
            case 14:
                return new DrawableResource("drawable:ic_regular_calendar", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_regular_calendar.xml")));
            case 15:
                return new DrawableResource("drawable:ic_notification_toolbar", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_notification_toolbar.xml")));
            case 16:
                return new DrawableResource("drawable:ic_reports", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_reports.xml")));
            case 17:
                return new DrawableResource("drawable:ic_right_arrow_circle", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_right_arrow_circle.xml")));
            case 18:
                return new DrawableResource("drawable:ic_more", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_more.xml")));
            case 19:
                return new DrawableResource("drawable:ic_rocket", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_rocket.xml")));
            case 20:
                // Flags 20, 21 and 22 are consecutive bitmap entries, so flag 20 gives id
                // "drawable:ic_satisfaction_angry" and a path ending in ic_satisfaction_angry.png.
                return new DrawableResource("drawable:ic_satisfaction_angry", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_satisfaction_angry.png")));
            case 21:
                return new DrawableResource("drawable:ic_satisfaction_bad", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_satisfaction_bad.png")));
            case 22:
                return new DrawableResource("drawable:ic_satisfaction_love", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_satisfaction_love.png")));
            case 23:
                return new DrawableResource("drawable:ic_search", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_search.xml")));
            case 24:
                return new DrawableResource("drawable:ic_seen", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_seen.xml")));
            case 25:
                return new DrawableResource("drawable:ic_select_image", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_select_image.xml")));
            case 26:
                return new DrawableResource("drawable:ic_notifications", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_notifications.xml")));
            case 27:
                return new DrawableResource("drawable:ic_selected", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_selected.xml")));
            case 28:
                return new DrawableResource("drawable:ic_send_comment", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_send_comment.xml")));
            // Catches flag 29 and also every unlisted value, so both new DrawableFactory(29) and
            // new DrawableFactory(-1) return the ic_share descriptor; no input ever makes invoke
            // throw.
            default:
                return new DrawableResource("drawable:ic_share", ResourceFactory.itemsOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_share.xml")));
        }
    }
}
