/*
 * Resolves an integer index into one of thirty drawable resources of the Compose Multiplatform
 * resources library, behind a Kotlin Function0, so it fits wherever a no-argument producer is
 * expected. The index is fixed in $id when the object is built. Each invoke call reads it and
 * returns a newly built DrawableResource carrying a "drawable:<name>" key and a single
 * ResourceItem with no qualifiers. Nothing is cached, so repeated calls give the same key and path
 * in distinct objects.
 */
package app.resources.drawables;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/* Builds the generated drawable resource picked by $id when first requested. */
public final class DrawableEntriesB implements Function0 {
    /**
     * Only ids 0 through 28 hit a named case. Anything else, such as 29, a negative value or a
     * large number, ends in the default branch, which returns ic_google.
     */
    public final int $id;

    /**
     * The index is stored unchecked, so a bad value shows up only as the default resource when
     * invoke runs, never as an exception.
     */
    public DrawableEntriesB(int i) {
        this.$id = i;
    }

    /**
     * Implementing the raw Function0 type leaves the result typed as Object, so a caller that
     * needs a DrawableResource has to cast it. A new resource object and a one-element item set
     * are built on every call.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A plain int switch: the index selects exactly one return statement, and there is no
        // fall-through between cases, because each case returns.
        switch (this.$id) {
            case 0:
                // For example, id 0 gives "drawable:ic_copy" backed by drawable/ic_copy.png, while
                // id 1 gives ic_daily_learn backed by an .xml file. Both results have the same
                // DrawableResource type, and only the path's extension tells raster and xml
                // entries apart.
                return new DrawableResource("drawable:ic_copy", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_copy.png")));
            case 1:
                return new DrawableResource("drawable:ic_daily_learn", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_daily_learn.xml")));
            case 2:
                // Short names such as gs are used unchanged in both the key and the file name. As
                // elsewhere in this switch, the name part of the key and the base name in the path
                // are kept identical.
                return new DrawableResource("drawable:gs", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gs.png")));
            case 3:
                return new DrawableResource("drawable:ic_date", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_date.xml")));
            case 4:
                return new DrawableResource("drawable:ic_delete", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_delete.xml")));
            case 5:
                return new DrawableResource("drawable:ic_do", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_do.png")));
            case 6:
                return new DrawableResource("drawable:ic_down_arrow", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_down_arrow.xml")));
            case 7:
                return new DrawableResource("drawable:ic_download", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_download.xml")));
            case 8:
                return new DrawableResource("drawable:ht", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ht.png")));
            case 9:
                return new DrawableResource("drawable:ic_edit_box", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_edit_box.xml")));
            case 10:
                return new DrawableResource("drawable:ic_edit_profile", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_edit_profile.xml")));
            case 11:
                // The empty-state images here, ic_empty_assessments and ic_empty_daily_reports,
                // are .png files, while the neighbouring ic_empty_cart is .xml, so check the path
                // extension before assuming a format from the name.
                return new DrawableResource("drawable:ic_empty_assessments", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_empty_assessments.png")));
            case 12:
                return new DrawableResource("drawable:ic_empty_cart", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_empty_cart.xml")));
            case 13:
                return new DrawableResource("drawable:ic_empty_daily_reports", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_empty_daily_reports.png")));
            case 14:
                return new DrawableResource("drawable:gt", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gt.png")));
            case 15:
                return new DrawableResource("drawable:ic_empty_gallery", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_empty_gallery.png")));
            case 16:
                return new DrawableResource("drawable:ic_empty_timetable", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_empty_timetable.png")));
            case 17:
                return new DrawableResource("drawable:ic_event_placeholder", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_event_placeholder.xml")));
            case 18:
                return new DrawableResource("drawable:ic_events", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_events.xml")));
            case 19:
                return new DrawableResource("drawable:hu", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/hu.png")));
            case 20:
                return new DrawableResource("drawable:ic_facebook", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_facebook.xml")));
            case 21:
                return new DrawableResource("drawable:ic_file_background", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_file_background.xml")));
            case 22:
                return new DrawableResource("drawable:ic_filled_favorite", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_filled_favorite.png")));
            case 23:
                return new DrawableResource("drawable:ic_filter", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_filter.xml")));
            case 24:
                return new DrawableResource("drawable:ic_food", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_food.xml")));
            case 25:
                return new DrawableResource("drawable:ic_forword_arrow", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_forword_arrow.xml")));
            case 26:
                return new DrawableResource("drawable:gu", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gu.png")));
            case 27:
                return new DrawableResource("drawable:ic_forword_box", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_forword_box.xml")));
            case 28:
                return new DrawableResource("drawable:ic_gallery", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_gallery.xml")));
            // Index 29 and every value outside 0 to 28 return ic_google. Adding another resource
            // as case 29 would leave ic_google reachable only through out-of-range indices.
            default:
                return new DrawableResource("drawable:ic_google", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_google.xml")));
        }
    }
}
