/*
 * Maps a small integer, fixed when the object is built, to one Compose drawable resource
 * descriptor, so one Function0 class can serve thirty different resource getters. The constructor
 * only stores the index. All the work happens in invoke, which switches on the index and builds a
 * DrawableResource. Its id is "drawable:" plus the file's base name, and its single ResourceItem
 * points at a PNG or XML file under the composeResources drawable folder. Instances share no state
 * and nothing is cached.
 */
package app.resources.drawables;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Implements the raw Function0 type, so invoke is declared to return Object and callers must cast
 * the result to DrawableResource. The class holds no resource data of its own, only the selector
 * that picks one branch of the switch.
 */
public final class FlagDrawables implements Function0 {
    /**
     * Public and final, so it cannot change once set and an instance yields the same resource on
     * every call. Values 0 to 28 pick a named case; every other int falls through to the default.
     */
    public final int index;

    /**
     * Takes any int without a range check. An out-of-range value is not rejected here; it quietly
     * selects the default branch later, when invoke runs.
     */
    public FlagDrawables(int i) {
        this.index = i;
    }

    /**
     * Builds the descriptor on demand rather than at construction, so each object costs only an
     * int to create. Two calls on one instance return two distinct objects built from the same
     * strings, so comparing results by identity will not match.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            // The empty qualifier set gives the descriptor exactly one variant, so the same file
            // serves every locale, theme or density. Supporting a variant means adding another
            // ResourceItem to this set.
            case 0:
                return new DrawableResource("drawable:ie", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ie.png")));
            case 1:
                return new DrawableResource("drawable:il", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/il.png")));
            case 2:
                return new DrawableResource("drawable:im", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/im.png")));
            case 3:
                return new DrawableResource("drawable:io", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/io.png")));
            case 4:
                return new DrawableResource("drawable:iq", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/iq.png")));
            case 5:
                return new DrawableResource("drawable:ir", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ir.png")));
            // Not every branch names a PNG. This case and cases 10, 18 and 21 point at .xml files,
            // so the base name in the id and the file name in the path must be kept in step by
            // hand when an entry is edited.
            case 6:
                return new DrawableResource("drawable:ic_new_genration", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_new_genration.xml")));
            case 7:
                return new DrawableResource("drawable:it", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/it.png")));
            case 8:
                return new DrawableResource("drawable:je", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/je.png")));
            case 9:
                return new DrawableResource("drawable:jm", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/jm.png")));
            case 10:
                return new DrawableResource("drawable:ic_onboarding3", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_onboarding3.xml")));
            case 11:
                return new DrawableResource("drawable:jo", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/jo.png")));
            case 12:
                return new DrawableResource("drawable:jp", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/jp.png")));
            case 13:
                return new DrawableResource("drawable:ke", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ke.png")));
            case 14:
                return new DrawableResource("drawable:kg", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/kg.png")));
            case 15:
                return new DrawableResource("drawable:kh", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/kh.png")));
            case 16:
                return new DrawableResource("drawable:ki", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ki.png")));
            case 17:
                return new DrawableResource("drawable:km", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/km.png")));
            case 18:
                return new DrawableResource("drawable:ic_no_sessions", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_no_sessions.xml")));
            case 19:
                return new DrawableResource("drawable:kn", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/kn.png")));
            case 20:
                return new DrawableResource("drawable:kp", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/kp.png")));
            case 21:
                return new DrawableResource("drawable:ic_onboarding4", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_onboarding4.xml")));
            case 22:
                return new DrawableResource("drawable:kr", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/kr.png")));
            case 23:
                return new DrawableResource("drawable:kw", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/kw.png")));
            case 24:
                return new DrawableResource("drawable:ky", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ky.png")));
            case 25:
                return new DrawableResource("drawable:kz", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/kz.png")));
            case 26:
                return new DrawableResource("drawable:la", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/la.png")));
            case 27:
                return new DrawableResource("drawable:lb", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/lb.png")));
            case 28:
                return new DrawableResource("drawable:lc", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/lc.png")));
            // Catches index 29 and also every value outside 0 to 28, such as -1 or 100, so a wrong
            // index returns this drawable instead of throwing. Giving this resource an explicit
            // case requires choosing a new fallback.
            default:
                return new DrawableResource("drawable:li", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/li.png")));
        }
    }
}
