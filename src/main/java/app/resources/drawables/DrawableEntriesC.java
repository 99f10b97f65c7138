/*
 * Maps an int index to one of thirty drawable resources for the Compose Multiplatform resources
 * library through a Kotlin no-argument function. The index is captured once in the final $id.
 * invoke turns it into a freshly allocated DrawableResource, whose "drawable:<name>" key and
 * single unqualified ResourceItem path are both hard-coded in the chosen case. Instances hold no
 * other state, and calls do not affect one another.
 */
package app.resources.drawables;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/* Builds the generated drawable resource picked by $id when first requested. */
public final class DrawableEntriesC implements Function0 {
    /**
     * Cases 0 to 28 name specific resources. Every other int, including 29 and negatives, resolves
     * to ic_medicine in the default branch.
     */
    public final int $id;

    /**
     * No range check is made here; the switch in invoke decides what any value means, with unknown
     * values mapped to the default.
     */
    public DrawableEntriesC(int i) {
        this.$id = i;
    }

    /**
     * The raw Function0 interface makes the declared result Object, so callers cast it. Each call
     * constructs a new DrawableResource rather than reusing one, so results for equal ids are
     * separate objects with identical strings.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices follow case order, not the alphabetical order of names. For example, case 11 is
        // ic_absent, between ic_in and ic_in_target, and case 22 is ic_activities, so an index
        // cannot be worked out by sorting names.
        switch (this.$id) {
            case 0:
                // Index 0 yields the key "drawable:ic" with path drawable/ic.png. The key omits
                // the extension, and the path must include it to match the file on disk.
                return new DrawableResource("drawable:ic", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic.png")));
            case 1:
                return new DrawableResource("drawable:ic_guest_banner_home", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_guest_banner_home.xml")));
            case 2:
                return new DrawableResource("drawable:ic_half_day", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_half_day.xml")));
            case 3:
                return new DrawableResource("drawable:ic_home", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_home.xml")));
            case 4:
                // A .png among mostly .xml entries: ic_home_banner points at a raster file, while
                // its neighbour ic_home is an xml drawable, and only the path string records this.
                return new DrawableResource("drawable:ic_home_banner", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_home_banner.png")));
            case 5:
                return new DrawableResource("drawable:ic_home_msg1", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_home_msg1.xml")));
            case 6:
                return new DrawableResource("drawable:ic_image_failed", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_image_failed.xml")));
            case 7:
                return new DrawableResource("drawable:ic_image_picker", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_image_picker.xml")));
            case 8:
                return new DrawableResource("drawable:gw", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gw.png")));
            case 9:
                return new DrawableResource("drawable:ic_image_success", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_image_success.xml")));
            case 10:
                return new DrawableResource("drawable:ic_in", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_in.png")));
            case 11:
                return new DrawableResource("drawable:ic_absent", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_absent.xml")));
            case 12:
                return new DrawableResource("drawable:ic_in_target", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_in_target.xml")));
            case 13:
                return new DrawableResource("drawable:ic_info", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_info.xml")));
            case 14:
                return new DrawableResource("drawable:ic_info_mark", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_info_mark.xml")));
            case 15:
                return new DrawableResource("drawable:ic_instagram", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_instagram.xml")));
            case 16:
                return new DrawableResource("drawable:ic_obberex", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_obberex.xml")));
            case 17:
                return new DrawableResource("drawable:ic_invoice", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_invoice.xml")));
            case 18:
                return new DrawableResource("drawable:ic_invoices", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_invoices.xml")));
            case 19:
                return new DrawableResource("drawable:ic_is", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_is.png")));
            case 20:
                return new DrawableResource("drawable:gy", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gy.png")));
            case 21:
                return new DrawableResource("drawable:ic_item_selected_circular", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_item_selected_circular.xml")));
            case 22:
                return new DrawableResource("drawable:ic_activities", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_activities.xml")));
            case 23:
                return new DrawableResource("drawable:ic_kidz_ai", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_kidz_ai.xml")));
            case 24:
                return new DrawableResource("drawable:ic_language", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_language.xml")));
            case 25:
                return new DrawableResource("drawable:ic_like_filled", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_like_filled.xml")));
            case 26:
                return new DrawableResource("drawable:ic_like_outline", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_like_outline.xml")));
            case 27:
                return new DrawableResource("drawable:ic_location", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_location.xml")));
            case 28:
                return new DrawableResource("drawable:ic_location_new", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_location_new.xml")));
            // The default branch covers index 29 and all unmatched values, returning ic_medicine.
            // Giving another resource case 29 would leave ic_medicine reachable only through
            // out-of-range indices.
            default:
                return new DrawableResource("drawable:ic_medicine", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_medicine.xml")));
        }
    }
}
