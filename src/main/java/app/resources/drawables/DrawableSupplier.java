/*
 * Maps an integer index to one drawable resource descriptor, built when invoke is called. The
 * index is fixed at construction. Each invoke runs a switch that pairs a "drawable:"-prefixed key
 * with a resource path whose file name repeats the key's stem, wraps the path in an m_2 through
 * sc.a_2.I, and returns a new b_2. Every call builds a fresh object, and nothing is cached in this
 * class.
 */
package app.resources.drawables;

import kotlin.collections.EmptySet;
import app.ui.util2.b_2;
import app.ui.util2.m_2;

// Creates the drawable resource selected by index.
public final class DrawableSupplier
    implements ib.a_2
{

    /**
     * The constructor accepts any int without checking it. A value outside 0 to 28 is not rejected
     * here and only has an effect later, when invoke falls through to the default branch.
     */
    public DrawableSupplier(int index)
    {
        this.index = index;
    }

    /**
     * This is the ib.a_2 entry point, and its declared return type is Object, so a caller must
     * cast the result. Because index never changes, every call on the same instance builds an
     * equal-looking b_2 for the same path.
     */
    @Override
    public final Object invoke()
    {
        // In each branch the key and the path share one stem. For example, index 3 yields key
        // "drawable:pause" with a path ending in "drawable/pause.png". A new entry must keep that
        // pairing and its own case number unique.
        switch(index)
        {
        case 0:
            return new b_2("drawable:nz", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/nz.png")));

        case 1:
            return new b_2("drawable:om", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/om.png")));

        case 2:
            return new b_2("drawable:pa", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pa.png")));

        case 3:
            return new b_2("drawable:pause", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pause.png")));

        case 4:
            return new b_2("drawable:pe", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pe.png")));

        case 5:
            return new b_2("drawable:pf", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pf.png")));

        case 6:
            return new b_2("drawable:mr", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mr.png")));

        case 7:
            return new b_2("drawable:pg", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pg.png")));

        case 8:
            return new b_2("drawable:ph", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ph.png")));

        case 9:
            return new b_2("drawable:pk", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pk.png")));

        case 10:
            return new b_2("drawable:mh", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mh.png")));

        case 11:
            return new b_2("drawable:pl", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pl.png")));

        case 12:
            return new b_2("drawable:play", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/play.png")));

        case 13:
            return new b_2("drawable:pm", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pm.png")));

        case 14:
            return new b_2("drawable:pn", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pn.png")));

        // This is the only branch whose path ends in .xml instead of .png, so its file must exist
        // under that extension.
        case 15:
            return new b_2("drawable:post_icon", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/post_icon.xml")));

        case 16:
            return new b_2("drawable:pr", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pr.png")));

        case 17:
            return new b_2("drawable:ms", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ms.png")));

        case 18:
            return new b_2("drawable:ps", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ps.png")));

        case 19:
            return new b_2("drawable:pt", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pt.png")));

        case 20:
            return new b_2("drawable:pw", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/pw.png")));

        case 21:
            return new b_2("drawable:py", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/py.png")));

        case 22:
            return new b_2("drawable:mk", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mk.png")));

        case 23:
            return new b_2("drawable:qa", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/qa.png")));

        case 24:
            return new b_2("drawable:re", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/re.png")));

        case 25:
            return new b_2("drawable:ro", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ro.png")));

        case 26:
            return new b_2("drawable:rs", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/rs.png")));

        case 27:
            return new b_2("drawable:ru", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ru.png")));

        case 28:
            return new b_2("drawable:mt", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mt.png")));

        // The default branch handles index 29 and every other value not listed, including
        // negatives and anything above 29. For example, both -1 and 30 return the "drawable:rw"
        // descriptor.
        default:
            return new b_2("drawable:rw", sc.a_2.I(new m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/rw.png")));
        }
    }

    /**
     * The index is public and final: it is set only by the constructor and read on every invoke.
     */
    public final int index;
}
