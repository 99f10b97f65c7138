/*
 * Resolves a construction-time index to one of thirty PNG drawables, continuing the naming run
 * where DrawableResourceSetOne ends: its first name, cr, follows cp, the fallback of that class.
 * Calling invoke turns the stored index into a DrawableResource whose id is "drawable:" plus a
 * name and whose single unqualified ResourceItem points at that name's .png file in the generated
 * drawable folder. Indices 0 to 28 are explicit, and anything else returns the final fallback.
 */
package app.resources.drawables;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

public final class DrawableResourceSetTwo  implements Function0 {
    /**
     * Read only inside invoke. It cannot change after construction, so a caller wanting a
     * different drawable creates a new DrawableResourceSetTwo with the other index. Any int is
     * accepted, since the switch default absorbs values that have no case.
     */
    public final int index;

    /**
     * No validation or resource creation happens here; the work waits for invoke.
     */
    public DrawableResourceSetTwo(int index) {
        this.index = index;
    }

    /**
     * Returns a newly allocated DrawableResource each time, so two calls on the same instance
     * produce two separate objects with the same id and path.
     */
    @Override
    public final Object invoke() {
        // Case order is a fixed table rather than alphabetical: names mostly ascend from cr to fi,
        // but ai, au, al, aw and am are interleaved at indices 4, 9, 16, 20 and 28.
        switch (index) {
            case 0:
                // In every branch the id suffix and the file stem are the same string, here cr and
                // cr.png. A new case should keep them matched, since the code never derives one
                // from the other.
                return new DrawableResource("drawable:cr", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cr.png")));
            case 1:
                return new DrawableResource("drawable:cu", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cu.png")));
            case 2:
                return new DrawableResource("drawable:cv", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cv.png")));
            case 3:
                return new DrawableResource("drawable:cw", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cw.png")));
            // Worked example: index 4 gives drawable:ai, even though index 3 gives cw and index 5
            // gives cx.
            case 4:
                return new DrawableResource("drawable:ai", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/ai.png")));
            case 5:
                return new DrawableResource("drawable:cx", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cx.png")));
            case 6:
                return new DrawableResource("drawable:cy", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cy.png")));
            case 7:
                return new DrawableResource("drawable:cz", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/cz.png")));
            case 8:
                return new DrawableResource("drawable:de", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/de.png")));
            case 9:
                return new DrawableResource("drawable:au", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/au.png")));
            case 10:
                return new DrawableResource("drawable:dg", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/dg.png")));
            case 11:
                return new DrawableResource("drawable:dj", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/dj.png")));
            case 12:
                return new DrawableResource("drawable:dk", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/dk.png")));
            case 13:
                return new DrawableResource("drawable:dm", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/dm.png")));
            // Index 14 returns dz and index 15 returns ea, so gaps in the alphabet between
            // neighbouring names have no effect on the numbering.
            case 14:
                return new DrawableResource("drawable:dz", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/dz.png")));
            case 15:
                return new DrawableResource("drawable:ea", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/ea.png")));
            case 16:
                return new DrawableResource("drawable:al", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/al.png")));
            case 17:
                return new DrawableResource("drawable:ec", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/ec.png")));
            case 18:
                return new DrawableResource("drawable:ee", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/ee.png")));
            case 19:
                return new DrawableResource("drawable:eg", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/eg.png")));
            case 20:
                return new DrawableResource("drawable:aw", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/aw.png")));
            case 21:
                return new DrawableResource("drawable:eh", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/eh.png")));
            case 22:
                return new DrawableResource("drawable:er", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/er.png")));
            case 23:
                return new DrawableResource("drawable:es", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/es.png")));
            // Indices 24 and 25 use four-letter names, esct and esga, unlike the two-letter names
            // elsewhere; the id and the file name still match letter for letter.
            case 24:
                return new DrawableResource("drawable:esct", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/esct.png")));
            case 25:
                return new DrawableResource("drawable:esga", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/esga.png")));
            case 26:
                return new DrawableResource("drawable:et", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/et.png")));
            case 27:
                return new DrawableResource("drawable:eu", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/eu.png")));
            // Last explicit index: 28 returns am, so the highest numbered case does not hold the
            // alphabetically last name.
            case 28:
                return new DrawableResource("drawable:am", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/am.png")));
            // Every index without a case lands here, so 29, 1000 and -5 all produce drawable:fi
            // from fi.png, and invoke never throws for an unknown index.
            default:
                return new DrawableResource("drawable:fi", sc.a_2.I(new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/newinstakidz.shared.generated.resources/drawable/fi.png")));
        }
    }
}
