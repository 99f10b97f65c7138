/*
 * Supplies one Compose drawable descriptor per object, picked by an int stored at construction and
 * resolved only when invoke is called. The switch covers thirty resources: a run of two-letter
 * .png files interleaved with four "ic_" entries. Each branch pairs an id of the form
 * "drawable:name" with one ResourceItem whose path ends in the same name. Results are rebuilt on
 * every call and nothing is shared between instances, so objects can be created and invoked in any
 * order.
 */
package app.resources.drawables;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Follows the same shape as the other two drawable classes. The index is the whole contract, so a
 * caller that holds the wrong class gets a valid but unrelated drawable for the same number.
 */
public final class MiscDrawables implements Function0 {
    /**
     * Immutable after construction. Only 0 to 28 map to specific branches; every other value is
     * served by the default.
     */
    public final int index;

    /**
     * No validation. An index such as 29 or -1 is kept and later resolves to the fallback
     * resource.
     */
    public MiscDrawables(int i) {
        this.index = i;
    }

    /**
     * Lazy by design: nothing is read or allocated until this runs, and then a new descriptor and
     * a new set are created each time. The returned Object must be cast to DrawableResource by the
     * caller.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            // The "ic_" prefix does not decide the format. This entry and case 13 are .png, while
            // cases 2 and 12 are .xml, so the extension in each path must be checked individually.
            case 0:
                return new DrawableResource("drawable:ic_not_muted", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_not_muted.png")));
            case 1:
                return new DrawableResource("drawable:lk", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/lk.png")));
            case 2:
                return new DrawableResource("drawable:ic_orders", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_orders.xml")));
            case 3:
                return new DrawableResource("drawable:lr", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/lr.png")));
            case 4:
                return new DrawableResource("drawable:ls", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ls.png")));
            case 5:
                return new DrawableResource("drawable:lt", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/lt.png")));
            case 6:
                return new DrawableResource("drawable:lu", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/lu.png")));
            case 7:
                return new DrawableResource("drawable:lv", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/lv.png")));
            case 8:
                return new DrawableResource("drawable:ly", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ly.png")));
            case 9:
                return new DrawableResource("drawable:ma", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ma.png")));
            case 10:
                return new DrawableResource("drawable:mc", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mc.png")));
            case 11:
                return new DrawableResource("drawable:md", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/md.png")));
            // Vector .xml, unlike the raster files around it. The empty qualifier set still means
            // this single file is used in every configuration.
            case 12:
                return new DrawableResource("drawable:ic_notification", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_notification.xml")));
            case 13:
                return new DrawableResource("drawable:ic_outlined_comment", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_outlined_comment.png")));
            case 14:
                return new DrawableResource("drawable:me", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/me.png")));
            case 15:
                return new DrawableResource("drawable:mz", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mz.png")));
            case 16:
                return new DrawableResource("drawable:mf", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mf.png")));
            case 17:
                return new DrawableResource("drawable:na", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/na.png")));
            case 18:
                return new DrawableResource("drawable:nc", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/nc.png")));
            case 19:
                return new DrawableResource("drawable:ne", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ne.png")));
            case 20:
                return new DrawableResource("drawable:nf", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/nf.png")));
            case 21:
                return new DrawableResource("drawable:ng", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ng.png")));
            case 22:
                return new DrawableResource("drawable:ni", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ni.png")));
            case 23:
                return new DrawableResource("drawable:nl", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/nl.png")));
            case 24:
                return new DrawableResource("drawable:no", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/no.png")));
            // The case order does not follow the names: mq is at 25, mg at 28 and mz at 15. The
            // number, not the name, is the key, so sorting the cases would change what existing
            // indices return.
            case 25:
                return new DrawableResource("drawable:mq", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mq.png")));
            case 26:
                return new DrawableResource("drawable:np", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/np.png")));
            case 27:
                return new DrawableResource("drawable:nr", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/nr.png")));
            case 28:
                return new DrawableResource("drawable:mg", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mg.png")));
            // Handles index 29 and any out-of-range value alike. For example, both 29 and 500
            // return the "nu" drawable rather than raising an error.
            default:
                return new DrawableResource("drawable:nu", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/nu.png")));
        }
    }
}
