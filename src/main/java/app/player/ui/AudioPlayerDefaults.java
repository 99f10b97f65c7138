package app.player.ui;

import X.o0_2;

import graphics.J_2;

public abstract class AudioPlayerDefaults {
    public static final float iconSize;
    public static final long primaryColor;
    public static final float paddingTiny = 2;
    public static final float paddingSmall = 4;
    public static final float paddingLarge = 10;
    public static final float thumbSize = 44;
    /**
     * 10 * 2 = 20.
     */
    public static final float trackHeight = paddingLarge * paddingTiny;
    public static final long secondaryColor = J_2.d(4290624957L);

    static {
        primaryColor = J_2.d(4292467161L);
        iconSize = 20;
    }

    /**
     * Each set bit of $changed replaces one argument with its default: 1 background, 2 track, 8
     * thumb, 16 activeTrack. Bit 4 is not tested.
     */
    public static PlayerColors defaultColors(long backgroundColor, long trackColor, long thumbColor, long activeTrackColor, X.h_2 $composer, int $changed) {
        if (($changed & 1) != 0) {
            o0_2 colorsLocal = androidx.compose.material.i_2.a;
            backgroundColor = ((O.e_2) ((androidx.compose.runtime.d_2) $composer).k(colorsLocal)).b();
        }
        if (($changed & 2) != 0) {
            trackColor = primaryColor;
        }
        o0_2 handleColor = androidx.compose.material.i_2.a;
        // Computed before the thumb default because the default thumbColor is derived from it.
        long inactiveColor = p0.p_2.b(((O.e_2) ((androidx.compose.runtime.d_2) $composer).k(handleColor)).a(), 0.32f);
        if (($changed & 8) != 0) {
            thumbColor = J_2.j(p0.p_2.b(inactiveColor, 0.22f), ((O.e_2) ((androidx.compose.runtime.d_2) $composer).k(handleColor)).a());
        }
        if (($changed & 16) != 0) {
            activeTrackColor = ((O.e_2) ((androidx.compose.runtime.d_2) $composer).k(handleColor)).b();
        }
        androidx.compose.runtime.d_2 composer = (androidx.compose.runtime.d_2) $composer;
        long j = ((O.e_2) composer.k(handleColor)).a();
        long disabledColor = ((p0.p_2) composer.k(androidx.compose.material.m_2.a)).a;
        if (((O.e_2) composer.k(handleColor)).d()) {
            J_2.p(disabledColor);
        } else {
            J_2.p(disabledColor);
        }
        // Always derived from the theme. No argument overrides it.
        long disabledTrackColor = J_2.j(p0.p_2.b(j, 0.38f), ((O.e_2) composer.k(handleColor)).c());
        // Colors are passed by position, so follow the PlayerColors constructor order.
        PlayerColors playerColors = new PlayerColors(backgroundColor, trackColor, thumbColor, inactiveColor, activeTrackColor, disabledTrackColor, secondaryColor);
        return playerColors;
    }

    /**
     * Bits of $changed select defaults: 1 trackSize, 2 height, 4 thumbPadding, 8 padding.
     */
    public static PlayerSpacing defaultSpacing(float trackSize, float heightSize, float thumbPaddingSize, float paddingSize, int $changed) {
        if (($changed & 1) != 0) {
            trackSize = paddingSmall;
        }
        // Read after the trackSize default, so bit 2 copies the defaulted value. For example,
        // $changed = 15 gives trackHeight 4, height 4, padding 2, thumbPadding 10.
        float height = ($changed & 2) != 0 ? trackSize : heightSize;
        float thumbPadding = ($changed & 4) != 0 ? paddingLarge : thumbPaddingSize;
        float padding = ($changed & 8) != 0 ? paddingTiny : paddingSize;
        PlayerSpacing playerSpacing = new PlayerSpacing(trackSize, height, padding, thumbPadding);
        return playerSpacing;
    }
}
