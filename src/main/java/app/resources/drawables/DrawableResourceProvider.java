/*
 * Turns a small integer, fixed when an instance is made, into one drawable resource entry.
 * invoke() switches on the stored index and returns a newly built tc.b_2 made of two parts. The
 * first is an identifier of the form "drawable:<name>". The second is the file's path under
 * composeResources/newinstakidz.shared.generated.resources/drawable/, wrapped in tc.m_2 with
 * EmptySet.INSTANCE and passed through sc.a_2.I. Drawables builds instances with fixed indexes and
 * hands each one to kotlin.a_2.a, so the index passed there alone decides which branch an instance
 * takes.
 */
package app.resources.drawables;

import kotlin.collections.EmptySet;

/**
 * Holds no state besides index, so two instances made with the same number take the same branch of
 * invoke. invoke is the member of ib.a_2 that this class overrides.
 */
public final class DrawableResourceProvider implements ib.a_2 {
    /**
     * Cases 0 to 28 each name their own entry, and any other value, negative ones included, takes
     * the default branch. Being final, it cannot change after the constructor, so repeated invoke
     * calls on one instance always take the same branch.
     */
    public final int index;

    public DrawableResourceProvider(int index) {
        this.index = index;
    }

    // Builds the drawable resource that belongs to the given index; any unlisted index yields ic_ai_character.
    @Override
    public final Object invoke() {
        // Nothing is cached, so each call builds new tc.m_2 and tc.b_2 objects. Example: index 10
        // reaches case 10 and yields identifier "drawable:ao" with path ".../drawable/ao.png", and
        // Drawables builds drawableAo from exactly this index.
        switch (this.index) {
            case 0:
                // In every case the name after "drawable:" equals the file's base name, and all
                // paths share the same directory prefix. A new case has to write both strings by
                // hand, because nothing here derives one from the other.
                return new tc.b_2("drawable:fj", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/fj.png")));
            case 1:
                return new tc.b_2("drawable:ax", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ax.png")));
            case 2:
                return new tc.b_2("drawable:fk", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/fk.png")));
            case 3:
                return new tc.b_2("drawable:fm", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/fm.png")));
            case 4:
                return new tc.b_2("drawable:fo", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/fo.png")));
            case 5:
                return new tc.b_2("drawable:fr", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/fr.png")));
            case 6:
                return new tc.b_2("drawable:ga", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ga.png")));
            case 7:
                return new tc.b_2("drawable:gb", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gb.png")));
            case 8:
                return new tc.b_2("drawable:gbeng", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gbeng.png")));
            case 9:
                return new tc.b_2("drawable:gbnir", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gbnir.png")));
            case 10:
                return new tc.b_2("drawable:ao", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ao.png")));
            case 11:
                return new tc.b_2("drawable:gbsct", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gbsct.png")));
            case 12:
                return new tc.b_2("drawable:az", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/az.png")));
            case 13:
                return new tc.b_2("drawable:gbwls", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gbwls.png")));
            case 14:
                return new tc.b_2("drawable:gd", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gd.png")));
            case 15:
                return new tc.b_2("drawable:ge", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ge.png")));
            case 16:
                return new tc.b_2("drawable:gf", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gf.png")));
            case 17:
                return new tc.b_2("drawable:gg", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gg.png")));
            case 18:
                return new tc.b_2("drawable:gh", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gh.png")));
            case 19:
                return new tc.b_2("drawable:gi", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gi.png")));
            case 20:
                return new tc.b_2("drawable:gl", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gl.png")));
            case 21:
                return new tc.b_2("drawable:gm", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gm.png")));
            case 22:
                // Cases 22, 25, 27 and 28 and the default point at .xml files, while the others
                // point at .png files. The extension is part of the literal path, so changing a
                // file's type means editing that string.
                return new tc.b_2("drawable:app_icon", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/app_icon.xml")));
            case 23:
                return new tc.b_2("drawable:ba", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ba.png")));
            case 24:
                return new tc.b_2("drawable:gn", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gn.png")));
            case 25:
                return new tc.b_2("drawable:ic_add_new", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_add_new.xml")));
            case 26:
                return new tc.b_2("drawable:gp", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/gp.png")));
            case 27:
                return new tc.b_2("drawable:ic_add_normal", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_add_normal.xml")));
            case 28:
                return new tc.b_2("drawable:ic_ai", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_ai.xml")));
            // Index 29 lands here, as do negative values such as -1. No exception is thrown for an
            // out-of-range index, so a wrong number passed by a caller does not show up at this
            // point.
            default:
                return new tc.b_2("drawable:ic_ai_character", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_ai_character.xml")));
        }
    }
}
