/*
 * Keeps one public static final Ta.f_2 per drawable entry. Each field is filled by constructing a
 * DrawableResourceProvider, DrawableResourceLoader, DrawableResourceFactory or
 * AssetDrawableProvider with a fixed index and passing it to kotlin.a_2.a. All of this runs in the
 * static initializer, once, when the JVM first initializes the class, in the order the statements
 * are written. Each stored field's name ends with its provider's index. The exception is the
 * DrawableResourceProvider fields, which are named after the identifier their index selects, such
 * as drawableAo from index 10. The getters read a field's getValue() and cast it to tc.b_2.
 */
package app.resources.drawables;

import assets.AssetDrawableProvider;

/**
 * Declared abstract with only static members, so it is not instantiated directly, and everything
 * is reached through its static fields and getters.
 */
public abstract class Drawables {
    /**
     * All fields are static final with no initializer on the declaration, so Java requires each
     * one to be assigned exactly once in the static block below. A new field without a matching
     * assignment there does not compile, and neither does a second assignment.
     */
    public static final Ta.f_2 assetDrawable16;
    public static final Ta.f_2 assetDrawable28;
    public static final Ta.f_2 loaderDrawable10;
    public static final Ta.f_2 loaderDrawable22;
    public static final Ta.f_2 factoryDrawable4;
    public static final Ta.f_2 factoryDrawable16;
    public static final Ta.f_2 factoryDrawable28;
    /**
     * The DrawableResourceProvider fields, drawableAo to drawableBa and drawableFj to drawableGm,
     * are named after the identifier their index selects rather than after the number. Renaming
     * one therefore means checking the case table in DrawableResourceProvider.
     */
    public static final Ta.f_2 drawableAo;
    public static final Ta.f_2 drawableAppIcon;
    public static final Ta.f_2 assetDrawable25;
    public static final Ta.f_2 loaderDrawable6;
    public static final Ta.f_2 loaderDrawable17;
    public static final Ta.f_2 loaderDrawable28;
    public static final Ta.f_2 factoryDrawable9;
    public static final Ta.f_2 factoryDrawable20;
    public static final Ta.f_2 drawableAx;
    public static final Ta.f_2 drawableAz;
    public static final Ta.f_2 drawableBa;
    /**
     * Declaration order here has no effect on when the fields get their values. That follows the
     * statement order in the static block, since no declaration has its own initializer.
     */
    public static final Ta.f_2 assetDrawable15;
    public static final Ta.f_2 assetDrawable17;
    public static final Ta.f_2 assetDrawable18;
    public static final Ta.f_2 assetDrawable19;
    public static final Ta.f_2 assetDrawable20;
    public static final Ta.f_2 assetDrawable26;
    public static final Ta.f_2 assetDrawable27;
    public static final Ta.f_2 assetDrawable29;
    public static final Ta.f_2 loaderDrawable0;
    public static final Ta.f_2 loaderDrawable1;
    public static final Ta.f_2 loaderDrawable2;
    public static final Ta.f_2 loaderDrawable3;
    public static final Ta.f_2 loaderDrawable5;
    public static final Ta.f_2 loaderDrawable7;
    public static final Ta.f_2 loaderDrawable8;
    public static final Ta.f_2 loaderDrawable11;
    public static final Ta.f_2 loaderDrawable12;
    public static final Ta.f_2 loaderDrawable13;
    public static final Ta.f_2 loaderDrawable14;
    public static final Ta.f_2 loaderDrawable15;
    public static final Ta.f_2 loaderDrawable16;
    public static final Ta.f_2 loaderDrawable18;
    public static final Ta.f_2 loaderDrawable19;
    public static final Ta.f_2 loaderDrawable20;
    public static final Ta.f_2 loaderDrawable21;
    public static final Ta.f_2 loaderDrawable24;
    public static final Ta.f_2 loaderDrawable25;
    public static final Ta.f_2 loaderDrawable26;
    public static final Ta.f_2 loaderDrawable27;
    public static final Ta.f_2 factoryDrawable0;
    public static final Ta.f_2 factoryDrawable2;
    public static final Ta.f_2 factoryDrawable3;
    public static final Ta.f_2 factoryDrawable5;
    public static final Ta.f_2 factoryDrawable6;
    public static final Ta.f_2 factoryDrawable7;
    public static final Ta.f_2 factoryDrawable8;
    public static final Ta.f_2 factoryDrawable11;
    public static final Ta.f_2 factoryDrawable12;
    public static final Ta.f_2 factoryDrawable13;
    public static final Ta.f_2 factoryDrawable14;
    public static final Ta.f_2 factoryDrawable17;
    public static final Ta.f_2 factoryDrawable18;
    public static final Ta.f_2 factoryDrawable19;
    public static final Ta.f_2 factoryDrawable22;
    public static final Ta.f_2 factoryDrawable23;
    public static final Ta.f_2 factoryDrawable26;
    public static final Ta.f_2 factoryDrawable29;
    public static final Ta.f_2 drawableFj;
    public static final Ta.f_2 drawableFk;
    public static final Ta.f_2 drawableFm;
    public static final Ta.f_2 drawableFo;
    public static final Ta.f_2 drawableFr;
    public static final Ta.f_2 drawableGa;
    public static final Ta.f_2 drawableGb;
    public static final Ta.f_2 drawableGd;
    public static final Ta.f_2 drawableGe;
    public static final Ta.f_2 drawableGf;
    public static final Ta.f_2 drawableGh;
    public static final Ta.f_2 drawableGi;
    public static final Ta.f_2 drawableGl;
    public static final Ta.f_2 drawableGm;

    // Lazy holders for the drawables; some are created without being stored.
    static {
        // Each statement below constructs its provider and calls kotlin.a_2.a right away while the
        // class initializes. If any of these calls threw, class initialization would fail, and
        // later uses of Drawables would fail as well.
        kotlin.a_2.a(new AssetDrawableProvider(14));
        // The same number recurs across provider classes: 16 is used here for
        // AssetDrawableProvider and below for DrawableResourceLoader and DrawableResourceFactory,
        // giving three distinct fields. An index therefore only identifies an entry together with
        // its class.
        assetDrawable16 = kotlin.a_2.a(new AssetDrawableProvider(16));
        assetDrawable28 = kotlin.a_2.a(new AssetDrawableProvider(28));
        loaderDrawable10 = kotlin.a_2.a(new DrawableResourceLoader(10));
        loaderDrawable22 = kotlin.a_2.a(new DrawableResourceLoader(22));
        factoryDrawable4 = kotlin.a_2.a(new DrawableResourceFactory(4));
        factoryDrawable16 = kotlin.a_2.a(new DrawableResourceFactory(16));
        factoryDrawable28 = kotlin.a_2.a(new DrawableResourceFactory(28));
        // Index 10 takes case 10 of DrawableResourceProvider, giving "drawable:ao" and ao.png.
        // Index 22 takes case 22, giving "drawable:app_icon" and app_icon.xml, the only .xml entry
        // among the DrawableResourceProvider fields stored in this class.
        drawableAo = kotlin.a_2.a(new DrawableResourceProvider(10));
        drawableAppIcon = kotlin.a_2.a(new DrawableResourceProvider(22));
        assetDrawable25 = kotlin.a_2.a(new AssetDrawableProvider(25));
        loaderDrawable6 = kotlin.a_2.a(new DrawableResourceLoader(6));
        loaderDrawable17 = kotlin.a_2.a(new DrawableResourceLoader(17));
        loaderDrawable28 = kotlin.a_2.a(new DrawableResourceLoader(28));
        factoryDrawable9 = kotlin.a_2.a(new DrawableResourceFactory(9));
        factoryDrawable20 = kotlin.a_2.a(new DrawableResourceFactory(20));
        // Index 1 gives "drawable:ax", 12 gives "drawable:az" and 23 gives "drawable:ba", all .png
        // files. The numbers are not in name order because they follow the case order in
        // DrawableResourceProvider's switch.
        drawableAx = kotlin.a_2.a(new DrawableResourceProvider(1));
        drawableAz = kotlin.a_2.a(new DrawableResourceProvider(12));
        drawableBa = kotlin.a_2.a(new DrawableResourceProvider(23));
        assetDrawable15 = kotlin.a_2.a(new AssetDrawableProvider(15));
        assetDrawable17 = kotlin.a_2.a(new AssetDrawableProvider(17));
        assetDrawable18 = kotlin.a_2.a(new AssetDrawableProvider(18));
        assetDrawable19 = kotlin.a_2.a(new AssetDrawableProvider(19));
        assetDrawable20 = kotlin.a_2.a(new AssetDrawableProvider(20));
        kotlin.a_2.a(new AssetDrawableProvider(21));
        kotlin.a_2.a(new AssetDrawableProvider(22));
        kotlin.a_2.a(new AssetDrawableProvider(23));
        kotlin.a_2.a(new AssetDrawableProvider(24));
        assetDrawable26 = kotlin.a_2.a(new AssetDrawableProvider(26));
        assetDrawable27 = kotlin.a_2.a(new AssetDrawableProvider(27));
        assetDrawable29 = kotlin.a_2.a(new AssetDrawableProvider(29));
        // This run of DrawableResourceLoader statements goes in rising index order, and each
        // stored field's suffix repeats its constructor argument. For example, loaderDrawable11
        // comes from DrawableResourceLoader(11), so every getter below can be traced back to its
        // index.
        loaderDrawable0 = kotlin.a_2.a(new DrawableResourceLoader(0));
        loaderDrawable1 = kotlin.a_2.a(new DrawableResourceLoader(1));
        loaderDrawable2 = kotlin.a_2.a(new DrawableResourceLoader(2));
        loaderDrawable3 = kotlin.a_2.a(new DrawableResourceLoader(3));
        kotlin.a_2.a(new DrawableResourceLoader(4));
        loaderDrawable5 = kotlin.a_2.a(new DrawableResourceLoader(5));
        loaderDrawable7 = kotlin.a_2.a(new DrawableResourceLoader(7));
        loaderDrawable8 = kotlin.a_2.a(new DrawableResourceLoader(8));
        kotlin.a_2.a(new DrawableResourceLoader(9));
        loaderDrawable11 = kotlin.a_2.a(new DrawableResourceLoader(11));
        loaderDrawable12 = kotlin.a_2.a(new DrawableResourceLoader(12));
        loaderDrawable13 = kotlin.a_2.a(new DrawableResourceLoader(13));
        loaderDrawable14 = kotlin.a_2.a(new DrawableResourceLoader(14));
        loaderDrawable15 = kotlin.a_2.a(new DrawableResourceLoader(15));
        loaderDrawable16 = kotlin.a_2.a(new DrawableResourceLoader(16));
        loaderDrawable18 = kotlin.a_2.a(new DrawableResourceLoader(18));
        loaderDrawable19 = kotlin.a_2.a(new DrawableResourceLoader(19));
        loaderDrawable20 = kotlin.a_2.a(new DrawableResourceLoader(20));
        loaderDrawable21 = kotlin.a_2.a(new DrawableResourceLoader(21));
        kotlin.a_2.a(new DrawableResourceLoader(23));
        loaderDrawable24 = kotlin.a_2.a(new DrawableResourceLoader(24));
        loaderDrawable25 = kotlin.a_2.a(new DrawableResourceLoader(25));
        loaderDrawable26 = kotlin.a_2.a(new DrawableResourceLoader(26));
        loaderDrawable27 = kotlin.a_2.a(new DrawableResourceLoader(27));
        kotlin.a_2.a(new DrawableResourceLoader(29));
        // DrawableResourceFactory follows the same scheme, with factoryDrawable0 from index 0 up
        // to factoryDrawable29 from 29. Indexes 4, 9, 16, 20 and 28 are assigned earlier in the
        // block, which only moves their construction earlier during class initialization.
        factoryDrawable0 = kotlin.a_2.a(new DrawableResourceFactory(0));
        kotlin.a_2.a(new DrawableResourceFactory(1));
        factoryDrawable2 = kotlin.a_2.a(new DrawableResourceFactory(2));
        factoryDrawable3 = kotlin.a_2.a(new DrawableResourceFactory(3));
        factoryDrawable5 = kotlin.a_2.a(new DrawableResourceFactory(5));
        factoryDrawable6 = kotlin.a_2.a(new DrawableResourceFactory(6));
        factoryDrawable7 = kotlin.a_2.a(new DrawableResourceFactory(7));
        factoryDrawable8 = kotlin.a_2.a(new DrawableResourceFactory(8));
        kotlin.a_2.a(new DrawableResourceFactory(10));
        factoryDrawable11 = kotlin.a_2.a(new DrawableResourceFactory(11));
        factoryDrawable12 = kotlin.a_2.a(new DrawableResourceFactory(12));
        factoryDrawable13 = kotlin.a_2.a(new DrawableResourceFactory(13));
        factoryDrawable14 = kotlin.a_2.a(new DrawableResourceFactory(14));
        kotlin.a_2.a(new DrawableResourceFactory(15));
        factoryDrawable17 = kotlin.a_2.a(new DrawableResourceFactory(17));
        factoryDrawable18 = kotlin.a_2.a(new DrawableResourceFactory(18));
        factoryDrawable19 = kotlin.a_2.a(new DrawableResourceFactory(19));
        kotlin.a_2.a(new DrawableResourceFactory(21));
        factoryDrawable22 = kotlin.a_2.a(new DrawableResourceFactory(22));
        factoryDrawable23 = kotlin.a_2.a(new DrawableResourceFactory(23));
        kotlin.a_2.a(new DrawableResourceFactory(24));
        kotlin.a_2.a(new DrawableResourceFactory(25));
        factoryDrawable26 = kotlin.a_2.a(new DrawableResourceFactory(26));
        kotlin.a_2.a(new DrawableResourceFactory(27));
        factoryDrawable29 = kotlin.a_2.a(new DrawableResourceFactory(29));
        // Indexes 0 to 21 of DrawableResourceProvider follow in rising order, minus those built
        // above. For example, drawableFj uses 0, which that class maps to "drawable:fj" and
        // fj.png. Changing a number here without changing that switch, or the reverse, leaves a
        // field whose name no longer matches its identifier, and a number above 28 would fall
        // through to the ic_ai_character entry.
        drawableFj = kotlin.a_2.a(new DrawableResourceProvider(0));
        drawableFk = kotlin.a_2.a(new DrawableResourceProvider(2));
        drawableFm = kotlin.a_2.a(new DrawableResourceProvider(3));
        drawableFo = kotlin.a_2.a(new DrawableResourceProvider(4));
        drawableFr = kotlin.a_2.a(new DrawableResourceProvider(5));
        drawableGa = kotlin.a_2.a(new DrawableResourceProvider(6));
        drawableGb = kotlin.a_2.a(new DrawableResourceProvider(7));
        kotlin.a_2.a(new DrawableResourceProvider(8));
        kotlin.a_2.a(new DrawableResourceProvider(9));
        kotlin.a_2.a(new DrawableResourceProvider(11));
        kotlin.a_2.a(new DrawableResourceProvider(13));
        drawableGd = kotlin.a_2.a(new DrawableResourceProvider(14));
        drawableGe = kotlin.a_2.a(new DrawableResourceProvider(15));
        drawableGf = kotlin.a_2.a(new DrawableResourceProvider(16));
        kotlin.a_2.a(new DrawableResourceProvider(17));
        drawableGh = kotlin.a_2.a(new DrawableResourceProvider(18));
        drawableGi = kotlin.a_2.a(new DrawableResourceProvider(19));
        drawableGl = kotlin.a_2.a(new DrawableResourceProvider(20));
        drawableGm = kotlin.a_2.a(new DrawableResourceProvider(21));
    }

    /**
     * Each getter reads the field's getValue() and casts the result to tc.b_2, and a value of
     * another type would make the cast throw ClassCastException here. Calling any getter first
     * triggers class initialization if it has not yet happened, so the whole static block runs
     * before the first value is read.
     */
    public static final tc.b_2 getFactoryDrawable29() {
        return (tc.b_2) factoryDrawable29.getValue();
    }

    /**
     * drawableFj was built from DrawableResourceProvider(0). That class's invoke returns a tc.b_2
     * in every branch, the same type this getter casts to, and for index 0 its identifier is
     * "drawable:fj".
     */
    public static final tc.b_2 getFj() {
        return (tc.b_2) drawableFj.getValue();
    }

    public static final tc.b_2 getFk() {
        return (tc.b_2) drawableFk.getValue();
    }

    public static final tc.b_2 getFm() {
        return (tc.b_2) drawableFm.getValue();
    }

    public static final tc.b_2 getFo() {
        return (tc.b_2) drawableFo.getValue();
    }

    public static final tc.b_2 getFr() {
        return (tc.b_2) drawableFr.getValue();
    }

    public static final tc.b_2 getGa() {
        return (tc.b_2) drawableGa.getValue();
    }

    public static final tc.b_2 getGb() {
        return (tc.b_2) drawableGb.getValue();
    }

    /**
     * Backed by index 14 of DrawableResourceProvider. The jump from Gb (7) to Gd (14) follows the
     * case numbers, not the alphabet.
     */
    public static final tc.b_2 getGd() {
        return (tc.b_2) drawableGd.getValue();
    }

    public static final tc.b_2 getGe() {
        return (tc.b_2) drawableGe.getValue();
    }

    public static final tc.b_2 getGf() {
        return (tc.b_2) drawableGf.getValue();
    }

    public static final tc.b_2 getGh() {
        return (tc.b_2) drawableGh.getValue();
    }

    public static final tc.b_2 getGi() {
        return (tc.b_2) drawableGi.getValue();
    }

    public static final tc.b_2 getGl() {
        return (tc.b_2) drawableGl.getValue();
    }

    public static final tc.b_2 getGm() {
        return (tc.b_2) drawableGm.getValue();
    }

    /**
     * drawableAppIcon comes from DrawableResourceProvider(22), the case whose path ends in
     * app_icon.xml rather than .png.
     */
    public static final tc.b_2 getAppIcon() {
        return (tc.b_2) drawableAppIcon.getValue();
    }

    /**
     * The loader getters return the fields named after their DrawableResourceLoader index. For
     * example, getLoaderDrawable15 reads the field built from DrawableResourceLoader(15).
     */
    public static final tc.b_2 getLoaderDrawable15() {
        return (tc.b_2) loaderDrawable15.getValue();
    }

    public static final tc.b_2 getLoaderDrawable16() {
        return (tc.b_2) loaderDrawable16.getValue();
    }

    public static final tc.b_2 getLoaderDrawable18() {
        return (tc.b_2) loaderDrawable18.getValue();
    }

    public static final tc.b_2 getLoaderDrawable19() {
        return (tc.b_2) loaderDrawable19.getValue();
    }

    public static final tc.b_2 getLoaderDrawable20() {
        return (tc.b_2) loaderDrawable20.getValue();
    }

    public static final tc.b_2 getLoaderDrawable24() {
        return (tc.b_2) loaderDrawable24.getValue();
    }

    public static final tc.b_2 getLoaderDrawable25() {
        return (tc.b_2) loaderDrawable25.getValue();
    }

    public static final tc.b_2 getLoaderDrawable26() {
        return (tc.b_2) loaderDrawable26.getValue();
    }

    public static final tc.b_2 getLoaderDrawable27() {
        return (tc.b_2) loaderDrawable27.getValue();
    }

    /**
     * The factory getters use the same naming, so getFactoryDrawable2 reads the field built from
     * DrawableResourceFactory(2).
     */
    public static final tc.b_2 getFactoryDrawable2() {
        return (tc.b_2) factoryDrawable2.getValue();
    }

    public static final tc.b_2 getFactoryDrawable3() {
        return (tc.b_2) factoryDrawable3.getValue();
    }

    public static final tc.b_2 getFactoryDrawable5() {
        return (tc.b_2) factoryDrawable5.getValue();
    }

    public static final tc.b_2 getFactoryDrawable6() {
        return (tc.b_2) factoryDrawable6.getValue();
    }

    public static final tc.b_2 getFactoryDrawable7() {
        return (tc.b_2) factoryDrawable7.getValue();
    }

    public static final tc.b_2 getFactoryDrawable8() {
        return (tc.b_2) factoryDrawable8.getValue();
    }

    public static final tc.b_2 getFactoryDrawable11() {
        return (tc.b_2) factoryDrawable11.getValue();
    }

    public static final tc.b_2 getFactoryDrawable12() {
        return (tc.b_2) factoryDrawable12.getValue();
    }

    public static final tc.b_2 getFactoryDrawable13() {
        return (tc.b_2) factoryDrawable13.getValue();
    }

    public static final tc.b_2 getFactoryDrawable14() {
        return (tc.b_2) factoryDrawable14.getValue();
    }

    public static final tc.b_2 getFactoryDrawable17() {
        return (tc.b_2) factoryDrawable17.getValue();
    }

    public static final tc.b_2 getFactoryDrawable18() {
        return (tc.b_2) factoryDrawable18.getValue();
    }

    public static final tc.b_2 getFactoryDrawable19() {
        return (tc.b_2) factoryDrawable19.getValue();
    }

    public static final tc.b_2 getFactoryDrawable22() {
        return (tc.b_2) factoryDrawable22.getValue();
    }

    public static final tc.b_2 getFactoryDrawable23() {
        return (tc.b_2) factoryDrawable23.getValue();
    }

    /**
     * A getter added for another field has to follow the same pattern: read getValue() and cast to
     * tc.b_2. The field it reads must already be assigned in the static block.
     */
    public static final tc.b_2 getFactoryDrawable26() {
        return (tc.b_2) factoryDrawable26.getValue();
    }
}
