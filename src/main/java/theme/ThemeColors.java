/*
 * Defines the app's color constants as long values that AlignmentCompanion produces from fixed
 * literals, plus alpha variants of Blue made with ColorOps.withAlpha. Every constant is set once
 * during class initialization, which runs field initializers and the static block in textual
 * order. A value may therefore only be read by code that comes after its assignment.
 */
package theme;

import graphics.AlignmentCompanion;
import graphics.ColorOps;

/**
 * Centralized theme colors.
 */
public abstract class ThemeColors {
    /**
     * Blue is set by its own initializer, which runs before the static block, so the block can
     * derive Blue70, Blue80, Blue90 and Primary from it.
     */
    public static final long Blue = AlignmentCompanion.fromLong(4282940900L);
    /**
     * These fields are final and have no initializer, so the static block must assign each exactly
     * once or the class does not compile.
     */
    public static final long Yellow;
    public static final long Ink;
    public static final long Grey;
    public static final long Charcoal;
    public static final long Silver;
    public static final long Mist;
    public static final long Snow;
    public static final long LightBlue;
    public static final long Slate;

    // Translucent variants of Blue
    public static final long Blue70;
    public static final long Blue80;
    public static final long Blue90;

    public static final long Primary;

    static {
        AlignmentCompanion.fromInt(440958436);
        AlignmentCompanion.fromInt(440958436);
        Yellow = AlignmentCompanion.fromLong(4294758173L);
        AlignmentCompanion.fromInt(452775709);
        AlignmentCompanion.fromLong(4294967008L);
        Ink = AlignmentCompanion.fromLong(4280690742L);
        Grey = AlignmentCompanion.fromLong(4286678680L);
        Charcoal = AlignmentCompanion.fromLong(4281348144L);
        AlignmentCompanion.fromLong(4290230724L);
        AlignmentCompanion.fromLong(4286678680L);
        AlignmentCompanion.fromLong(4289180379L);
        Silver = AlignmentCompanion.fromLong(4290823640L);
        AlignmentCompanion.fromLong(4287994267L);
        AlignmentCompanion.fromLong(4293915380L);
        AlignmentCompanion.fromLong(4292204253L);
        AlignmentCompanion.fromLong(4293191917L);
        AlignmentCompanion.fromLong(4294046713L);
        AlignmentCompanion.fromLong(4284835191L);
        AlignmentCompanion.fromLong(4294834141L);
        Mist = AlignmentCompanion.fromLong(4294046713L);
        Snow = AlignmentCompanion.fromLong(4294507004L);
        AlignmentCompanion.fromLong(4294948029L);
        LightBlue = AlignmentCompanion.fromLong(4284058871L);
        AlignmentCompanion.fromLong(4293390078L);
        AlignmentCompanion.fromLong(4284058871L);
        AlignmentCompanion.fromLong(4294764779L);
        AlignmentCompanion.fromLong(4294833880L);
        AlignmentCompanion.fromLong(4292277237L);
        Slate = AlignmentCompanion.fromLong(4282138966L);
        AlignmentCompanion.fromLong(4278238920L);
        AlignmentCompanion.fromInt(268238076);
        AlignmentCompanion.fromInt(438808160);
        // Each variant is Blue passed through withAlpha with 0.7F, 0.8F or 0.9F. Blue is already
        // set here because its initializer ran first.
        Blue70 = ColorOps.withAlpha(Blue, 0.7F);
        Blue80 = ColorOps.withAlpha(Blue, 0.8F);
        Blue90 = ColorOps.withAlpha(Blue, 0.9F);
        // Primary holds the same long value as Blue rather than a separate color, so changing
        // Blue's literal changes Primary too.
        Primary = Blue;
    }
}
