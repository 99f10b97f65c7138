/*
 * Builds 77 shared drawable handles once, during class initialization, by passing index-selecting
 * factory objects of four kinds to kotlin.a_2.a and storing each returned f_2 in a numbered static
 * field. The static block is the only place the fields are set, and some factory calls there keep
 * no result. The getters cover a subset of the fields: each reads its handle through getValue and
 * casts the result to b_2. A field's number shows where it is assigned in the block, not which
 * factory index produced it.
 */
package app.resources.drawables;

import Ta.f_2;
import app.ui.util2.b_2;

// Referenced classes of package app.resources.drawables:
//            IconDrawables, DrawableFactory, FlagDrawables, MiscDrawables

public abstract class DrawableResources2 {

    /**
     * Field numbers follow the order of assignment in the static block, not the factory index. For
     * example, drawable8 comes from DrawableFactory(5) and drawable9 from DrawableFactory(8),
     * because DrawableFactory(7) between them is called without being stored. Being static final,
     * each reference is fixed once class initialization finishes. Reading any of these fields or
     * calling any getter first triggers that initialization.
     */
    public static final f_2 drawable1;
    public static final f_2 drawable2;
    public static final f_2 drawable3;
    public static final f_2 drawable4;
    public static final f_2 drawable5;
    public static final f_2 drawable6;
    public static final f_2 drawable7;
    public static final f_2 drawable8;
    public static final f_2 drawable9;
    public static final f_2 drawable10;
    public static final f_2 drawable11;
    public static final f_2 drawable12;
    public static final f_2 drawable13;
    public static final f_2 drawable14;
    public static final f_2 drawable15;
    public static final f_2 drawable16;
    public static final f_2 drawable17;
    public static final f_2 drawable18;
    public static final f_2 drawable19;
    public static final f_2 drawable20;
    public static final f_2 drawable21;
    public static final f_2 drawable22;
    public static final f_2 drawable23;
    public static final f_2 drawable24;
    public static final f_2 drawable25;
    public static final f_2 drawable26;
    public static final f_2 drawable27;
    public static final f_2 drawable28;
    public static final f_2 drawable29;
    public static final f_2 drawable30;
    public static final f_2 drawable31;
    public static final f_2 drawable32;
    public static final f_2 drawable33;
    public static final f_2 drawable34;
    public static final f_2 drawable35;
    public static final f_2 drawable36;
    public static final f_2 drawable37;
    public static final f_2 drawable38;
    public static final f_2 drawable39;
    public static final f_2 drawable40;
    public static final f_2 drawable41;
    public static final f_2 drawable42;
    public static final f_2 drawable43;
    public static final f_2 drawable44;
    public static final f_2 drawable45;
    public static final f_2 drawable46;
    public static final f_2 drawable47;
    public static final f_2 drawable48;
    public static final f_2 drawable49;
    public static final f_2 drawable50;
    public static final f_2 drawable51;
    public static final f_2 drawable52;
    public static final f_2 drawable53;
    public static final f_2 drawable54;
    public static final f_2 drawable55;
    public static final f_2 drawable56;
    public static final f_2 drawable57;
    public static final f_2 drawable58;
    public static final f_2 drawable59;
    public static final f_2 drawable60;
    public static final f_2 drawable61;
    public static final f_2 drawable62;
    public static final f_2 drawable63;
    public static final f_2 drawable64;
    public static final f_2 drawable65;
    public static final f_2 drawable66;
    public static final f_2 drawable67;
    public static final f_2 drawable68;
    public static final f_2 drawable69;
    public static final f_2 drawable70;
    public static final f_2 drawable71;
    public static final f_2 drawable72;
    public static final f_2 drawable73;
    public static final f_2 drawable74;
    public static final f_2 drawable75;
    public static final f_2 drawable76;
    public static final f_2 drawable77;

    static {
        // The first ten calls mix all four factory kinds, and only some results are stored: here
        // DrawableFactory(6) becomes drawable1 and DrawableFactory(18) becomes drawable2. Java
        // requires every final field to be assigned exactly once in this block, so a field that is
        // added or renamed needs its own assignment here or the class will not compile.
        kotlin.a_2.a(new DrawableFactory(4));
        drawable1 = kotlin.a_2.a(new DrawableFactory(6));
        drawable2 = kotlin.a_2.a(new DrawableFactory(18));
        kotlin.a_2.a(new IconDrawables(0));
        drawable3 = kotlin.a_2.a(new IconDrawables(12));
        kotlin.a_2.a(new IconDrawables(24));
        kotlin.a_2.a(new FlagDrawables(6));
        kotlin.a_2.a(new FlagDrawables(18));
        drawable4 = kotlin.a_2.a(new MiscDrawables(0));
        kotlin.a_2.a(new MiscDrawables(12));
        // The second mixed run stores DrawableFactory(26) as drawable5, MiscDrawables(2) as
        // drawable6 and MiscDrawables(13) as drawable7. The other calls in this run keep no
        // result.
        kotlin.a_2.a(new DrawableFactory(15));
        drawable5 = kotlin.a_2.a(new DrawableFactory(26));
        kotlin.a_2.a(new IconDrawables(7));
        kotlin.a_2.a(new IconDrawables(18));
        kotlin.a_2.a(new IconDrawables(29));
        kotlin.a_2.a(new FlagDrawables(10));
        kotlin.a_2.a(new FlagDrawables(21));
        drawable6 = kotlin.a_2.a(new MiscDrawables(2));
        drawable7 = kotlin.a_2.a(new MiscDrawables(13));
        // From here each factory kind is handled in one run, in ascending index order, and the
        // indices already used in the two mixed runs above are skipped. This run covers
        // DrawableFactory, for example index 13 to drawable12 and index 14 to drawable13, with no
        // call for 15 because it was made earlier.
        drawable8 = kotlin.a_2.a(new DrawableFactory(5));
        kotlin.a_2.a(new DrawableFactory(7));
        drawable9 = kotlin.a_2.a(new DrawableFactory(8));
        drawable10 = kotlin.a_2.a(new DrawableFactory(9));
        drawable11 = kotlin.a_2.a(new DrawableFactory(10));
        kotlin.a_2.a(new DrawableFactory(11));
        kotlin.a_2.a(new DrawableFactory(12));
        drawable12 = kotlin.a_2.a(new DrawableFactory(13));
        drawable13 = kotlin.a_2.a(new DrawableFactory(14));
        drawable14 = kotlin.a_2.a(new DrawableFactory(16));
        kotlin.a_2.a(new DrawableFactory(17));
        kotlin.a_2.a(new DrawableFactory(19));
        drawable15 = kotlin.a_2.a(new DrawableFactory(20));
        drawable16 = kotlin.a_2.a(new DrawableFactory(21));
        drawable17 = kotlin.a_2.a(new DrawableFactory(22));
        drawable18 = kotlin.a_2.a(new DrawableFactory(23));
        drawable19 = kotlin.a_2.a(new DrawableFactory(24));
        drawable20 = kotlin.a_2.a(new DrawableFactory(25));
        drawable21 = kotlin.a_2.a(new DrawableFactory(27));
        drawable22 = kotlin.a_2.a(new DrawableFactory(28));
        drawable23 = kotlin.a_2.a(new DrawableFactory(29));
        // The IconDrawables run assigns drawable24 to drawable42. It skips 0, 7, 12, 18, 24 and
        // 29, which were called earlier, and calls 6, 8, 11, 21 and 25 without storing them.
        drawable24 = kotlin.a_2.a(new IconDrawables(1));
        drawable25 = kotlin.a_2.a(new IconDrawables(2));
        drawable26 = kotlin.a_2.a(new IconDrawables(3));
        drawable27 = kotlin.a_2.a(new IconDrawables(4));
        drawable28 = kotlin.a_2.a(new IconDrawables(5));
        kotlin.a_2.a(new IconDrawables(6));
        kotlin.a_2.a(new IconDrawables(8));
        drawable29 = kotlin.a_2.a(new IconDrawables(9));
        drawable30 = kotlin.a_2.a(new IconDrawables(10));
        kotlin.a_2.a(new IconDrawables(11));
        drawable31 = kotlin.a_2.a(new IconDrawables(13));
        drawable32 = kotlin.a_2.a(new IconDrawables(14));
        drawable33 = kotlin.a_2.a(new IconDrawables(15));
        drawable34 = kotlin.a_2.a(new IconDrawables(16));
        drawable35 = kotlin.a_2.a(new IconDrawables(17));
        drawable36 = kotlin.a_2.a(new IconDrawables(19));
        drawable37 = kotlin.a_2.a(new IconDrawables(20));
        kotlin.a_2.a(new IconDrawables(21));
        drawable38 = kotlin.a_2.a(new IconDrawables(22));
        drawable39 = kotlin.a_2.a(new IconDrawables(23));
        kotlin.a_2.a(new IconDrawables(25));
        drawable40 = kotlin.a_2.a(new IconDrawables(26));
        drawable41 = kotlin.a_2.a(new IconDrawables(27));
        drawable42 = kotlin.a_2.a(new IconDrawables(28));
        // The FlagDrawables run assigns drawable43 to drawable67. FlagDrawables(1) is the only
        // call here whose result is not kept, and 6, 10, 18 and 21 are skipped because they appear
        // earlier in the block.
        drawable43 = kotlin.a_2.a(new FlagDrawables(0));
        kotlin.a_2.a(new FlagDrawables(1));
        drawable44 = kotlin.a_2.a(new FlagDrawables(2));
        drawable45 = kotlin.a_2.a(new FlagDrawables(3));
        drawable46 = kotlin.a_2.a(new FlagDrawables(4));
        drawable47 = kotlin.a_2.a(new FlagDrawables(5));
        drawable48 = kotlin.a_2.a(new FlagDrawables(7));
        drawable49 = kotlin.a_2.a(new FlagDrawables(8));
        drawable50 = kotlin.a_2.a(new FlagDrawables(9));
        drawable51 = kotlin.a_2.a(new FlagDrawables(11));
        drawable52 = kotlin.a_2.a(new FlagDrawables(12));
        drawable53 = kotlin.a_2.a(new FlagDrawables(13));
        drawable54 = kotlin.a_2.a(new FlagDrawables(14));
        drawable55 = kotlin.a_2.a(new FlagDrawables(15));
        drawable56 = kotlin.a_2.a(new FlagDrawables(16));
        drawable57 = kotlin.a_2.a(new FlagDrawables(17));
        drawable58 = kotlin.a_2.a(new FlagDrawables(19));
        drawable59 = kotlin.a_2.a(new FlagDrawables(20));
        drawable60 = kotlin.a_2.a(new FlagDrawables(22));
        drawable61 = kotlin.a_2.a(new FlagDrawables(23));
        drawable62 = kotlin.a_2.a(new FlagDrawables(24));
        drawable63 = kotlin.a_2.a(new FlagDrawables(25));
        drawable64 = kotlin.a_2.a(new FlagDrawables(26));
        drawable65 = kotlin.a_2.a(new FlagDrawables(27));
        drawable66 = kotlin.a_2.a(new FlagDrawables(28));
        drawable67 = kotlin.a_2.a(new FlagDrawables(29));
        // The MiscDrawables run assigns indices 1 and 3 through 11 to drawable68 to drawable77.
        // Indices 0, 2, 12 and 13 were called in the mixed runs above.
        drawable68 = kotlin.a_2.a(new MiscDrawables(1));
        drawable69 = kotlin.a_2.a(new MiscDrawables(3));
        drawable70 = kotlin.a_2.a(new MiscDrawables(4));
        drawable71 = kotlin.a_2.a(new MiscDrawables(5));
        drawable72 = kotlin.a_2.a(new MiscDrawables(6));
        drawable73 = kotlin.a_2.a(new MiscDrawables(7));
        drawable74 = kotlin.a_2.a(new MiscDrawables(8));
        drawable75 = kotlin.a_2.a(new MiscDrawables(9));
        drawable76 = kotlin.a_2.a(new MiscDrawables(10));
        drawable77 = kotlin.a_2.a(new MiscDrawables(11));
    }

    /**
     * Every getter works the same way: it calls getValue on the stored f_2 and casts the result to
     * b_2. If getValue returns an object of another type, the cast throws ClassCastException. Here
     * drawable9 traces back to DrawableFactory(8).
     */
    public static final b_2 getDrawable9() {
        return (b_2)drawable9.getValue();
    }

    public static final b_2 getDrawable11() {
        return (b_2)drawable11.getValue();
    }

    /**
     * drawable22 was assigned from DrawableFactory(28), near the end of the DrawableFactory run.
     */
    public static final b_2 getDrawable22() {
        return (b_2)drawable22.getValue();
    }

    /**
     * drawable25 was assigned from IconDrawables(2), so this getter exposes the second stored
     * IconDrawables handle.
     */
    public static final b_2 getDrawable25() {
        return (b_2)drawable25.getValue();
    }

    public static final b_2 getDrawable29() {
        return (b_2)drawable29.getValue();
    }

    public static final b_2 getDrawable31() {
        return (b_2)drawable31.getValue();
    }

    public static final b_2 getDrawable33() {
        return (b_2)drawable33.getValue();
    }

    public static final b_2 getDrawable36() {
        return (b_2)drawable36.getValue();
    }

    public static final b_2 getDrawable37() {
        return (b_2)drawable37.getValue();
    }

    public static final b_2 getDrawable38() {
        return (b_2)drawable38.getValue();
    }

    public static final b_2 getDrawable41() {
        return (b_2)drawable41.getValue();
    }

    public static final b_2 getDrawable42() {
        return (b_2)drawable42.getValue();
    }

    /**
     * drawable43 is the first FlagDrawables handle, built from FlagDrawables(0).
     */
    public static final b_2 getDrawable43() {
        return (b_2)drawable43.getValue();
    }

    public static final b_2 getDrawable44() {
        return (b_2)drawable44.getValue();
    }

    public static final b_2 getDrawable45() {
        return (b_2)drawable45.getValue();
    }

    public static final b_2 getDrawable46() {
        return (b_2)drawable46.getValue();
    }

    public static final b_2 getDrawable47() {
        return (b_2)drawable47.getValue();
    }

    public static final b_2 getDrawable48() {
        return (b_2)drawable48.getValue();
    }

    public static final b_2 getDrawable49() {
        return (b_2)drawable49.getValue();
    }

    public static final b_2 getDrawable50() {
        return (b_2)drawable50.getValue();
    }

    public static final b_2 getDrawable51() {
        return (b_2)drawable51.getValue();
    }

    public static final b_2 getDrawable52() {
        return (b_2)drawable52.getValue();
    }

    public static final b_2 getDrawable53() {
        return (b_2)drawable53.getValue();
    }

    public static final b_2 getDrawable54() {
        return (b_2)drawable54.getValue();
    }

    public static final b_2 getDrawable55() {
        return (b_2)drawable55.getValue();
    }

    public static final b_2 getDrawable56() {
        return (b_2)drawable56.getValue();
    }

    public static final b_2 getDrawable57() {
        return (b_2)drawable57.getValue();
    }

    public static final b_2 getDrawable58() {
        return (b_2)drawable58.getValue();
    }

    public static final b_2 getDrawable59() {
        return (b_2)drawable59.getValue();
    }

    public static final b_2 getDrawable60() {
        return (b_2)drawable60.getValue();
    }

    public static final b_2 getDrawable61() {
        return (b_2)drawable61.getValue();
    }

    public static final b_2 getDrawable62() {
        return (b_2)drawable62.getValue();
    }

    public static final b_2 getDrawable63() {
        return (b_2)drawable63.getValue();
    }

    public static final b_2 getDrawable64() {
        return (b_2)drawable64.getValue();
    }

    public static final b_2 getDrawable65() {
        return (b_2)drawable65.getValue();
    }

    public static final b_2 getDrawable66() {
        return (b_2)drawable66.getValue();
    }

    public static final b_2 getDrawable67() {
        return (b_2)drawable67.getValue();
    }

    /**
     * drawable68 is the first handle of the final MiscDrawables run and comes from
     * MiscDrawables(1).
     */
    public static final b_2 getDrawable68() {
        return (b_2)drawable68.getValue();
    }

    public static final b_2 getDrawable69() {
        return (b_2)drawable69.getValue();
    }

    public static final b_2 getDrawable70() {
        return (b_2)drawable70.getValue();
    }

    public static final b_2 getDrawable71() {
        return (b_2)drawable71.getValue();
    }

    public static final b_2 getDrawable72() {
        return (b_2)drawable72.getValue();
    }

    public static final b_2 getDrawable73() {
        return (b_2)drawable73.getValue();
    }

    public static final b_2 getDrawable74() {
        return (b_2)drawable74.getValue();
    }

    public static final b_2 getDrawable75() {
        return (b_2)drawable75.getValue();
    }

    public static final b_2 getDrawable76() {
        return (b_2)drawable76.getValue();
    }

    /**
     * The last getter reads drawable77, which was built from MiscDrawables(11), the final
     * assignment in the static block.
     */
    public static final b_2 getDrawable77() {
        return (b_2)drawable77.getValue();
    }

}
