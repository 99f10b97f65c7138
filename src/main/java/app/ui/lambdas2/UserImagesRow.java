/*
 * Holds a modifier, a UsersImagesParam and a width and height for UsersImagesKt.UsersImagesRow and
 * replays them on each invoke with the given composer.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.UsersImagesParam;

public final class UserImagesRow implements ib.e_2 {
    public final float height;
    public final float width;
    public final UsersImagesParam param;
    public final int changedBits;
    public final i0.o_2 modifier;

    public UserImagesRow(i0.o_2 modifier, UsersImagesParam param, float width, float height, int changedBits) {
        this.modifier = modifier;
        this.param = param;
        this.width = width;
        this.height = height;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; its value is not used.
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // The single flag word gets its lowest bit set before X.b_2.r, so 8 becomes 9.
        int changed = X.b_2.r(this.changedBits | 1);
        UsersImagesParam param = this.param;
        float width = this.width;
        float height = this.height;
        UsersImagesKt.UsersImagesRow(this.modifier, param, width, height, composer, changed);
        return Ta.q_2.a;
    }
}
