/*
 * Maps an integer index, fixed at construction, to one PNG drawable in the generated compose
 * resources, acting as a Function0 factory whose invoke builds the matching DrawableResource.
 * Indices 0 to 28 pick named entries and every other value falls to one last entry, so the class
 * covers thirty drawables. Each resource is declared with a single ResourceItem that has no
 * qualifiers, and the id after "drawable:" always equals the file name before ".png".
 */
package app.resources.drawables;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

public final class DrawableResourceSetOne  implements Function0 {
    /**
     * Chooses the drawable that invoke returns. Because it is final, one instance always yields
     * the same resource, and another drawable needs another instance. Nothing checks the range
     * here: out-of-range values are accepted and resolved by the default branch.
     */
    public final int index;

    /**
     * Stores the index only; no resource is built until invoke runs.
     */
    public DrawableResourceSetOne(int index) {
        this.index = index;
    }

    /**
     * Builds fresh DrawableResource and ResourceItem objects on every call rather than caching
     * them, so a caller that needs one stable instance has to keep the first result itself.
     */
    @Override
    public final Object invoke() {
        // The table is ordered by case number, not by name: most names run alphabetically from bl
        // to cp, but aq, af, ar, ag and at sit between them, so an index cannot be worked out from
        // a name by counting through the alphabet.
        switch (index) {
            case 0:
                // Each branch passes its ResourceItem through sc.a_2.I before handing it to
                // DrawableResource. Every branch repeats the same directory prefix in its path, so
                // renaming the resource package means editing all thirty paths.
                return new DrawableResource("drawable:bl", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/bl.png")));
            case 1:
                return new DrawableResource("drawable:bm", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/bm.png")));
            case 2:
                return new DrawableResource("drawable:bn", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/bn.png")));
            case 3:
                return new DrawableResource("drawable:bo", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/bo.png")));
            case 4:
                return new DrawableResource("drawable:bq", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/bq.png")));
            case 5:
                return new DrawableResource("drawable:br", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/br.png")));
            // Worked example: new DrawableResourceSetOne(6).invoke() returns drawable:aq backed by
            // aq.png, although index 5 gives br and index 7 gives bs.
            case 6:
                return new DrawableResource("drawable:aq", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/aq.png")));
            case 7:
                return new DrawableResource("drawable:bs", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/bs.png")));
            case 8:
                return new DrawableResource("drawable:bt", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/bt.png")));
            case 9:
                return new DrawableResource("drawable:bv", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/bv.png")));
            // Index 10 is another out-of-order entry, af, placed between bv at 9 and bw at 11.
            case 10:
                return new DrawableResource("drawable:af", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/af.png")));
            case 11:
                return new DrawableResource("drawable:bw", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/bw.png")));
            case 12:
                return new DrawableResource("drawable:by", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/by.png")));
            case 13:
                return new DrawableResource("drawable:bz", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/bz.png")));
            case 14:
                return new DrawableResource("drawable:ca", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/ca.png")));
            case 15:
                return new DrawableResource("drawable:cc", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cc.png")));
            case 16:
                return new DrawableResource("drawable:cd", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cd.png")));
            case 17:
                return new DrawableResource("drawable:ar", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/ar.png")));
            case 18:
                return new DrawableResource("drawable:cf", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cf.png")));
            case 19:
                return new DrawableResource("drawable:cg", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cg.png")));
            case 20:
                return new DrawableResource("drawable:ch", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/ch.png")));
            case 21:
                return new DrawableResource("drawable:ci", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/ci.png")));
            case 22:
                return new DrawableResource("drawable:ag", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/ag.png")));
            case 23:
                return new DrawableResource("drawable:ck", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/ck.png")));
            case 24:
                return new DrawableResource("drawable:cl", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cl.png")));
            case 25:
                return new DrawableResource("drawable:cm", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cm.png")));
            case 26:
                return new DrawableResource("drawable:cn", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cn.png")));
            case 27:
                return new DrawableResource("drawable:co", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/co.png")));
            // Index 28 is the last explicit case; it returns at, which sorts before every b name
            // in this table.
            case 28:
                return new DrawableResource("drawable:at", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/at.png")));
            // Catches every index other than 0 to 28, negatives included, and returns cp. For
            // example, index 29, index 100 and index -1 all yield drawable:cp, so no index ever
            // raises an error.
            default:
                return new DrawableResource("drawable:cp", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cp.png")));
        }
    }
}
