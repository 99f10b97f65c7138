/*
 * Holds shared theme constants: a default size of 40, two colors built by J_2.d from hex literals,
 * and a two-entry gradient list.
 */
package app.theme;

import java.util.List;

import app.util.l_2;

import graphics.J_2;
import graphics.p_2;

public abstract class AppColors {
    public static final float defaultSize = 40f;
    public static final long primaryColor = J_2.d(0xFFB4B4B4L);
    public static final long secondaryColor = J_2.d(0xFFEEEEEEL);
    /**
     * Order matters: the first p_2 holds the first value built, the second the other.
     */
    public static final List gradientColors = l_2.L(new p_2[] {
            new p_2(J_2.d(0xFFFFEB3BL)),
            new p_2(J_2.d(0xFFE91E63L))
    });

    static {
        J_2.d(0xFFBDBDBDL);
    }
}
