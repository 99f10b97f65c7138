/*
 * Holds, as static LazyValue fields, drawable descriptors produced from four producer families:
 * DrawableResourceProvider, DrawableEntriesA/B/C and DrawableFactory, each given an integer index.
 * All fields are set once while the class initializes: the first four inline, the rest in the
 * static block, in textual order. Public getters read a field's getValue() and cast it to
 * DrawableResource, so callers get a typed resource and never handle the LazyValue directly. The
 * class is abstract and has only static members, so it is never instantiated and works purely as a
 * holder.
 */
package app.resources.drawables;

import lazy.LazyValue;
import org.jetbrains.compose.resources.DrawableResource;

// Lazily created drawable resources, named after the factory and index that build them.
public abstract class DrawableResources {
    /**
     * These four inline initializers run before the static block, because Java runs static
     * initializers and static blocks in textual order. Provider indices 24 and 26 are set here,
     * and 25, 27, 28 and 29 are handled in the block.
     */
    public static final LazyValue resourceProvider24 = kotlin.a_2.a(new DrawableResourceProvider(24));
    public static final LazyValue resourceProvider26 = kotlin.a_2.a(new DrawableResourceProvider(26));
    public static final LazyValue entriesA8 = kotlin.a_2.a(new DrawableEntriesA(8));
    public static final LazyValue entriesA20 = kotlin.a_2.a(new DrawableEntriesA(20));
    /**
     * This and every later field is a blank static final, so the static block must assign each of
     * them exactly once. Dropping or duplicating an assignment there causes a compile error rather
     * than a runtime fault.
     */
    public static final LazyValue entriesB14;
    public static final LazyValue entriesB26;
    public static final LazyValue entriesC8;
    public static final LazyValue entriesC20;
    /**
     * Set from DrawableFactory(2), whose invoke returns the descriptor for hk.png, the first
     * bitmap case in that factory.
     */
    public static final LazyValue hkImage;
    public static final LazyValue entriesA16;
    public static final LazyValue entriesA27;
    public static final LazyValue entriesB8;
    public static final LazyValue entriesB19;
    public static final LazyValue entriesC11;
    public static final LazyValue entriesC22;
    /**
     * Set from DrawableFactory(3), the ic_add vector branch.
     */
    public static final LazyValue addIcon;
    public static final LazyValue resourceProvider25;
    public static final LazyValue resourceProvider27;
    public static final LazyValue resourceProvider28;
    public static final LazyValue entriesA1;
    public static final LazyValue entriesA2;
    public static final LazyValue entriesA3;
    public static final LazyValue entriesA6;
    public static final LazyValue entriesA7;
    public static final LazyValue entriesA9;
    public static final LazyValue entriesA10;
    public static final LazyValue entriesA11;
    public static final LazyValue entriesA12;
    public static final LazyValue entriesA13;
    public static final LazyValue entriesA14;
    public static final LazyValue entriesA15;
    public static final LazyValue entriesA22;
    public static final LazyValue entriesA24;
    public static final LazyValue entriesA25;
    public static final LazyValue entriesA26;
    public static final LazyValue entriesA28;
    public static final LazyValue entriesA29;
    public static final LazyValue entriesB0;
    public static final LazyValue entriesB1;
    public static final LazyValue entriesB4;
    public static final LazyValue entriesB5;
    public static final LazyValue entriesB6;
    public static final LazyValue entriesB7;
    public static final LazyValue entriesB9;
    public static final LazyValue entriesB10;
    public static final LazyValue entriesB11;
    public static final LazyValue entriesB12;
    public static final LazyValue entriesB13;
    public static final LazyValue entriesB15;
    public static final LazyValue entriesB16;
    public static final LazyValue entriesB17;
    public static final LazyValue entriesB18;
    public static final LazyValue entriesB20;
    public static final LazyValue entriesB21;
    public static final LazyValue entriesB22;
    public static final LazyValue entriesB23;
    public static final LazyValue entriesB24;
    public static final LazyValue entriesB25;
    public static final LazyValue entriesB27;
    public static final LazyValue entriesB28;
    public static final LazyValue entriesC2;
    public static final LazyValue entriesC3;
    public static final LazyValue entriesC6;
    public static final LazyValue entriesC7;
    public static final LazyValue entriesC9;
    public static final LazyValue entriesC10;
    public static final LazyValue entriesC13;
    public static final LazyValue entriesC15;
    public static final LazyValue entriesC16;
    public static final LazyValue entriesC17;
    public static final LazyValue entriesC18;
    public static final LazyValue entriesC19;
    public static final LazyValue entriesC21;
    public static final LazyValue entriesC24;
    public static final LazyValue entriesC25;
    public static final LazyValue entriesC26;
    public static final LazyValue entriesC27;
    public static final LazyValue entriesC28;
    public static final LazyValue entriesC29;
    /**
     * These last two fields are set from DrawableFactory flags 0 and 1, the ic_menu and ic_mic
     * branches, at the very end of the static block.
     */
    public static final LazyValue menuIcon;
    public static final LazyValue micIcon;

    // Some lazy values are created without being kept.
    static {
        kotlin.a_2.a(new DrawableEntriesB(2));
        // Family indices here run from 0 to 29 for each of A, B and C. Which index lands in which
        // field is visible only in these calls, so renaming or reordering fields must keep each
        // field paired with its index.
        entriesB14 = kotlin.a_2.a(new DrawableEntriesB(14));
        entriesB26 = kotlin.a_2.a(new DrawableEntriesB(26));
        entriesC8 = kotlin.a_2.a(new DrawableEntriesC(8));
        entriesC20 = kotlin.a_2.a(new DrawableEntriesC(20));
        // Flag 2 falls to case 2 in DrawableFactory.invoke, giving id "drawable:hk" and a path
        // ending in hk.png.
        hkImage = kotlin.a_2.a(new DrawableFactory(2));
        kotlin.a_2.a(new DrawableEntriesA(5));
        entriesA16 = kotlin.a_2.a(new DrawableEntriesA(16));
        entriesA27 = kotlin.a_2.a(new DrawableEntriesA(27));
        entriesB8 = kotlin.a_2.a(new DrawableEntriesB(8));
        entriesB19 = kotlin.a_2.a(new DrawableEntriesB(19));
        kotlin.a_2.a(new DrawableEntriesC(0));
        entriesC11 = kotlin.a_2.a(new DrawableEntriesC(11));
        entriesC22 = kotlin.a_2.a(new DrawableEntriesC(22));
        addIcon = kotlin.a_2.a(new DrawableFactory(3));
        // Provider indices 25, 27 and 28 are kept in fields, and index 29 on the next line is not.
        // Together with 24 and 26 above, that covers provider indices 24 to 29.
        resourceProvider25 = kotlin.a_2.a(new DrawableResourceProvider(25));
        resourceProvider27 = kotlin.a_2.a(new DrawableResourceProvider(27));
        resourceProvider28 = kotlin.a_2.a(new DrawableResourceProvider(28));
        kotlin.a_2.a(new DrawableResourceProvider(29));
        kotlin.a_2.a(new DrawableEntriesA(0));
        entriesA1 = kotlin.a_2.a(new DrawableEntriesA(1));
        entriesA2 = kotlin.a_2.a(new DrawableEntriesA(2));
        entriesA3 = kotlin.a_2.a(new DrawableEntriesA(3));
        kotlin.a_2.a(new DrawableEntriesA(4));
        entriesA6 = kotlin.a_2.a(new DrawableEntriesA(6));
        entriesA7 = kotlin.a_2.a(new DrawableEntriesA(7));
        entriesA9 = kotlin.a_2.a(new DrawableEntriesA(9));
        entriesA10 = kotlin.a_2.a(new DrawableEntriesA(10));
        entriesA11 = kotlin.a_2.a(new DrawableEntriesA(11));
        entriesA12 = kotlin.a_2.a(new DrawableEntriesA(12));
        entriesA13 = kotlin.a_2.a(new DrawableEntriesA(13));
        entriesA14 = kotlin.a_2.a(new DrawableEntriesA(14));
        entriesA15 = kotlin.a_2.a(new DrawableEntriesA(15));
        kotlin.a_2.a(new DrawableEntriesA(17));
        kotlin.a_2.a(new DrawableEntriesA(18));
        kotlin.a_2.a(new DrawableEntriesA(19));
        kotlin.a_2.a(new DrawableEntriesA(21));
        entriesA22 = kotlin.a_2.a(new DrawableEntriesA(22));
        kotlin.a_2.a(new DrawableEntriesA(23));
        entriesA24 = kotlin.a_2.a(new DrawableEntriesA(24));
        entriesA25 = kotlin.a_2.a(new DrawableEntriesA(25));
        entriesA26 = kotlin.a_2.a(new DrawableEntriesA(26));
        entriesA28 = kotlin.a_2.a(new DrawableEntriesA(28));
        entriesA29 = kotlin.a_2.a(new DrawableEntriesA(29));
        entriesB0 = kotlin.a_2.a(new DrawableEntriesB(0));
        entriesB1 = kotlin.a_2.a(new DrawableEntriesB(1));
        kotlin.a_2.a(new DrawableEntriesB(3));
        entriesB4 = kotlin.a_2.a(new DrawableEntriesB(4));
        entriesB5 = kotlin.a_2.a(new DrawableEntriesB(5));
        entriesB6 = kotlin.a_2.a(new DrawableEntriesB(6));
        entriesB7 = kotlin.a_2.a(new DrawableEntriesB(7));
        entriesB9 = kotlin.a_2.a(new DrawableEntriesB(9));
        entriesB10 = kotlin.a_2.a(new DrawableEntriesB(10));
        entriesB11 = kotlin.a_2.a(new DrawableEntriesB(11));
        entriesB12 = kotlin.a_2.a(new DrawableEntriesB(12));
        entriesB13 = kotlin.a_2.a(new DrawableEntriesB(13));
        entriesB15 = kotlin.a_2.a(new DrawableEntriesB(15));
        entriesB16 = kotlin.a_2.a(new DrawableEntriesB(16));
        entriesB17 = kotlin.a_2.a(new DrawableEntriesB(17));
        entriesB18 = kotlin.a_2.a(new DrawableEntriesB(18));
        entriesB20 = kotlin.a_2.a(new DrawableEntriesB(20));
        entriesB21 = kotlin.a_2.a(new DrawableEntriesB(21));
        entriesB22 = kotlin.a_2.a(new DrawableEntriesB(22));
        entriesB23 = kotlin.a_2.a(new DrawableEntriesB(23));
        entriesB24 = kotlin.a_2.a(new DrawableEntriesB(24));
        entriesB25 = kotlin.a_2.a(new DrawableEntriesB(25));
        entriesB27 = kotlin.a_2.a(new DrawableEntriesB(27));
        entriesB28 = kotlin.a_2.a(new DrawableEntriesB(28));
        kotlin.a_2.a(new DrawableEntriesB(29));
        kotlin.a_2.a(new DrawableEntriesC(1));
        entriesC2 = kotlin.a_2.a(new DrawableEntriesC(2));
        entriesC3 = kotlin.a_2.a(new DrawableEntriesC(3));
        kotlin.a_2.a(new DrawableEntriesC(4));
        kotlin.a_2.a(new DrawableEntriesC(5));
        entriesC6 = kotlin.a_2.a(new DrawableEntriesC(6));
        entriesC7 = kotlin.a_2.a(new DrawableEntriesC(7));
        entriesC9 = kotlin.a_2.a(new DrawableEntriesC(9));
        entriesC10 = kotlin.a_2.a(new DrawableEntriesC(10));
        kotlin.a_2.a(new DrawableEntriesC(12));
        entriesC13 = kotlin.a_2.a(new DrawableEntriesC(13));
        kotlin.a_2.a(new DrawableEntriesC(14));
        entriesC15 = kotlin.a_2.a(new DrawableEntriesC(15));
        entriesC16 = kotlin.a_2.a(new DrawableEntriesC(16));
        entriesC17 = kotlin.a_2.a(new DrawableEntriesC(17));
        entriesC18 = kotlin.a_2.a(new DrawableEntriesC(18));
        entriesC19 = kotlin.a_2.a(new DrawableEntriesC(19));
        entriesC21 = kotlin.a_2.a(new DrawableEntriesC(21));
        kotlin.a_2.a(new DrawableEntriesC(23));
        entriesC24 = kotlin.a_2.a(new DrawableEntriesC(24));
        entriesC25 = kotlin.a_2.a(new DrawableEntriesC(25));
        entriesC26 = kotlin.a_2.a(new DrawableEntriesC(26));
        entriesC27 = kotlin.a_2.a(new DrawableEntriesC(27));
        entriesC28 = kotlin.a_2.a(new DrawableEntriesC(28));
        entriesC29 = kotlin.a_2.a(new DrawableEntriesC(29));
        // Flags 0 and 1 reach cases 0 and 1 of DrawableFactory.invoke, so these fields produce the
        // ic_menu and ic_mic vector descriptors.
        menuIcon = kotlin.a_2.a(new DrawableFactory(0));
        micIcon = kotlin.a_2.a(new DrawableFactory(1));
    }

    /**
     * Every getter follows this pattern: read the field's getValue() and cast the result to
     * DrawableResource. If the held value is some other type, the cast throws ClassCastException,
     * and a null passes through the cast unchanged. A field produced by a family that returns
     * something else would therefore fail only when its getter is called, not at class
     * initialization.
     */
    public static final DrawableResource getEntriesC10() {
        return (DrawableResource) entriesC10.getValue();
    }

    public static final DrawableResource getEntriesC13() {
        return (DrawableResource) entriesC13.getValue();
    }

    public static final DrawableResource getEntriesC18() {
        return (DrawableResource) entriesC18.getValue();
    }

    public static final DrawableResource getEntriesC19() {
        return (DrawableResource) entriesC19.getValue();
    }

    public static final DrawableResource getEntriesC24() {
        return (DrawableResource) entriesC24.getValue();
    }

    /**
     * Reads the provider entry for index 24, which is set inline rather than in the static block.
     */
    public static final DrawableResource getResourceProvider24() {
        return (DrawableResource) resourceProvider24.getValue();
    }

    public static final DrawableResource getResourceProvider26() {
        return (DrawableResource) resourceProvider26.getValue();
    }

    /**
     * The A-family entries for indices 8 and 20 are also set inline, so they are ready before any
     * static-block assignment runs.
     */
    public static final DrawableResource getEntriesA8() {
        return (DrawableResource) entriesA8.getValue();
    }

    public static final DrawableResource getEntriesA20() {
        return (DrawableResource) entriesA20.getValue();
    }

    public static final DrawableResource getEntriesB14() {
        return (DrawableResource) entriesB14.getValue();
    }

    public static final DrawableResource getEntriesB26() {
        return (DrawableResource) entriesB26.getValue();
    }

    public static final DrawableResource getEntriesC8() {
        return (DrawableResource) entriesC8.getValue();
    }

    public static final DrawableResource getEntriesC20() {
        return (DrawableResource) entriesC20.getValue();
    }

    /**
     * Returns what the DrawableFactory(2) entry yields; its invoke produces the hk.png bitmap
     * descriptor.
     */
    public static final DrawableResource getHkImage() {
        return (DrawableResource) hkImage.getValue();
    }

    public static final DrawableResource getEntriesA16() {
        return (DrawableResource) entriesA16.getValue();
    }

    public static final DrawableResource getEntriesA27() {
        return (DrawableResource) entriesA27.getValue();
    }

    public static final DrawableResource getEntriesB8() {
        return (DrawableResource) entriesB8.getValue();
    }

    public static final DrawableResource getEntriesB19() {
        return (DrawableResource) entriesB19.getValue();
    }

    public static final DrawableResource getEntriesC22() {
        return (DrawableResource) entriesC22.getValue();
    }

    /**
     * Returns the entry built from DrawableFactory(3), whose invoke gives id "drawable:ic_add" and
     * the ic_add.xml path.
     */
    public static final DrawableResource getAddIcon() {
        return (DrawableResource) addIcon.getValue();
    }

    /**
     * From here on, the getters read fields assigned inside the static block. They are reachable
     * only after that block finishes, which Java class initialization guarantees before any static
     * method runs.
     */
    public static final DrawableResource getEntriesA9() {
        return (DrawableResource) entriesA9.getValue();
    }

    public static final DrawableResource getEntriesA13() {
        return (DrawableResource) entriesA13.getValue();
    }

    public static final DrawableResource getEntriesA22() {
        return (DrawableResource) entriesA22.getValue();
    }

    public static final DrawableResource getEntriesA29() {
        return (DrawableResource) entriesA29.getValue();
    }

    /**
     * The B-family getters for indices 4, 5 and 6 read three consecutive fields assigned one after
     * another in the static block.
     */
    public static final DrawableResource getEntriesB4() {
        return (DrawableResource) entriesB4.getValue();
    }

    public static final DrawableResource getEntriesB5() {
        return (DrawableResource) entriesB5.getValue();
    }

    public static final DrawableResource getEntriesB6() {
        return (DrawableResource) entriesB6.getValue();
    }

    public static final DrawableResource getEntriesB18() {
        return (DrawableResource) entriesB18.getValue();
    }

    public static final DrawableResource getEntriesB21() {
        return (DrawableResource) entriesB21.getValue();
    }

    public static final DrawableResource getEntriesB24() {
        return (DrawableResource) entriesB24.getValue();
    }

    /**
     * The last getter reads the B-family entry for index 25 and follows the same getValue-and-cast
     * pattern as the rest.
     */
    public static final DrawableResource getEntriesB25() {
        return (DrawableResource) entriesB25.getValue();
    }
}
