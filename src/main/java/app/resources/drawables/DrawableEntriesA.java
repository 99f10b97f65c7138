/*
 * Turns a small integer index into one of thirty fixed drawable resources for the Compose
 * Multiplatform resources library, wrapped as a Kotlin no-argument function object. The
 * constructor stores the index in the final $id field. Each invoke call switches on that index and
 * builds a fresh DrawableResource. Its key has the form "drawable:<name>", and its single
 * ResourceItem points at a file in the composeResources drawable folder. No state is shared
 * between instances or between calls, so the result depends only on the index given at
 * construction.
 */
package app.resources.drawables;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/* Builds the generated drawable resource picked by $id when first requested. */
public final class DrawableEntriesA implements Function0 {
    /**
     * Values 0 to 28 select individual cases. The value 29 and every other int, negatives
     * included, fall through to the default branch, so no index value causes invoke to throw.
     */
    public final int $id;

    /**
     * The constructor does not check i. An out-of-range value is accepted here and only resolved
     * when invoke runs, where it maps to the default entry.
     */
    public DrawableEntriesA(int i) {
        this.$id = i;
    }

    /**
     * Because this class implements the raw Function0, the declared return type is Object, and
     * callers must cast the result to DrawableResource. Each call allocates a new DrawableResource
     * and a new one-element set instead of returning a stored one. Two results for the same $id
     * therefore share the same key and path but are distinct objects.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The case numbers define the contract between index and resource. Renumbering, removing
        // or inserting a case changes which resource an index already used by a caller produces.
        switch (this.$id) {
            // For example, new DrawableEntriesA(0).invoke() yields the key "drawable:ic_ai_circul"
            // and one item whose path ends in drawable/ic_ai_circul.xml. In every case here, the
            // name after "drawable:" equals the file's base name. EmptySet as the qualifier set
            // means the same file is offered whatever the language, density or theme.
            case 0:
                return new DrawableResource("drawable:ic_ai_circul", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_ai_circul.xml")));
            case 1:
                return new DrawableResource("drawable:ic_anonymous", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_anonymous.xml")));
            case 2:
                return new DrawableResource("drawable:ic_app_logo_with_name", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_app_logo_with_name.xml")));
            case 3:
                return new DrawableResource("drawable:ic_applications", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_applications.xml")));
            case 4:
                return new DrawableResource("drawable:ic_arrow_action", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_arrow_action.xml")));
            // Entries mix .xml and .png files, and the extension appears only in the path, never
            // in the key. So case 5 gives the key "drawable:hm" for the file hm.png, and both
            // strings must be edited together if the file is renamed.
            case 5:
                return new DrawableResource("drawable:hm", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/hm.png")));
            case 6:
                return new DrawableResource("drawable:ic_arrow_right", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_arrow_right.xml")));
            case 7:
                return new DrawableResource("drawable:ic_as", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_as.png")));
            case 8:
                return new DrawableResource("drawable:gq", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gq.png")));
            case 9:
                return new DrawableResource("drawable:ic_assessments", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_assessments.xml")));
            case 10:
                return new DrawableResource("drawable:ic_attendance", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_attendance.xml")));
            case 11:
                return new DrawableResource("drawable:ic_attendant", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_attendant.xml")));
            case 12:
                return new DrawableResource("drawable:ic_attitude", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_attitude.xml")));
            case 13:
                return new DrawableResource("drawable:ic_back", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_back.xml")));
            case 14:
                return new DrawableResource("drawable:ic_back_box", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_back_box.xml")));
            case 15:
                return new DrawableResource("drawable:ic_back_new", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_back_new.xml")));
            case 16:
                return new DrawableResource("drawable:hn", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/hn.png")));
            case 17:
                return new DrawableResource("drawable:ic_back_small", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_back_small.xml")));
            case 18:
                return new DrawableResource("drawable:ic_camera", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_camera.png")));
            case 19:
                return new DrawableResource("drawable:ic_cart", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_cart.xml")));
            case 20:
                return new DrawableResource("drawable:gr", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gr.png")));
            case 21:
                return new DrawableResource("drawable:ic_cart_menu", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_cart_menu.xml")));
            case 22:
                return new DrawableResource("drawable:ic_cart_section", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_cart_section.xml")));
            case 23:
                return new DrawableResource("drawable:ic_change", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_change.xml")));
            case 24:
                return new DrawableResource("drawable:ic_chat", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_chat.xml")));
            case 25:
                return new DrawableResource("drawable:ic_child_mood", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_child_mood.xml")));
            case 26:
                return new DrawableResource("drawable:ic_circle_play", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_circle_play.xml")));
            case 27:
                return new DrawableResource("drawable:hr", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/hr.png")));
            case 28:
                return new DrawableResource("drawable:ic_close", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_close.xml")));
            // The default branch also serves as the thirtieth entry: index 29 reaches it, and so
            // do 30, 100 or -1, all returning ic_close_circular. If a new resource were added as
            // case 29, ic_close_circular would stay reachable only through out-of-range indices.
            default:
                return new DrawableResource("drawable:ic_close_circular", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_close_circular.xml")));
        }
    }
}
