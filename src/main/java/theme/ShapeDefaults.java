package theme;

import material.ShapeSet;

import shape.DpValue;

/**
 * Shape definitions used by the app theme.
 */
public abstract class ShapeDefaults {
    /**
     * Default shape set with 4, 12 and 16 dp corners.
     */
    public static final ShapeSet defaultShape = new ShapeSet(DpValue.dp(4), DpValue.dp(12), DpValue.dp(16), 17);
}
