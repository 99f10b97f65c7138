/*
 * Immutable holder of four float sizes for the player slider, compared pair by pair with a1.f_2.a
 * and hashed as a chain. rememberTrackState turns thumbPadding into an L_2 obtained through the
 * composer.
 */
package app.player.ui;

import X.L_2;

import app.core.text.Utils;

public final class PlayerSpacing {
    public final float height;
    public final float padding;
    public final float thumbPadding;
    public final float trackHeight;

    public PlayerSpacing(float f, float f2, float f3, float f4) {
        this.trackHeight = f;
        this.height = f2;
        this.padding = f3;
        this.thumbPadding = f4;
    }

    /**
     * Only thumbPadding, wrapped in a1.f_2, feeds the result. The composer must be an
     * androidx.compose.runtime.d_2 or the cast throws.
     */
    public final L_2 rememberTrackState(X.h_2 $composer) {
        androidx.compose.runtime.d_2 composer = (androidx.compose.runtime.d_2) $composer;
        composer.X(-230794711);
        L_2 startColor = androidx.compose.runtime.e_2.n(new a1.f_2(this.thumbPadding), composer);
        composer.p(false);
        return startColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlayerSpacing.class != obj.getClass()) {
            return false;
        }
        PlayerSpacing it = (PlayerSpacing) obj;
        if (a1.f_2.a(this.trackHeight, it.trackHeight) && a1.f_2.a(this.height, it.height) && a1.f_2.a(this.padding, it.padding) && a1.f_2.a(this.thumbPadding, it.thumbPadding)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // trackHeight seeds the hash, multiplied by 31. height and padding are folded in by
        // Utils.hashFloat with 31, and the Float.hashCode of thumbPadding is added last.
        return Float.hashCode(this.thumbPadding) + Utils.hashFloat(this.padding, Utils.hashFloat(this.height, Float.hashCode(this.trackHeight) * 31, 31), 31);
    }
}
