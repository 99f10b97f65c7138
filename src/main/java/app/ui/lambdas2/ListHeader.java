/*
 * Holds a list and its sizing for UsersImagesKt.ImagesPreviewRow and replays them on each invoke
 * with the given composer.
 */
package app.ui.lambdas2;

import java.util.List;

public final class ListHeader implements ib.e_2 {
    public final float height;
    public final float width;
    public final int count;
    public final List items;

    /**
     * The changedBits argument is not stored; invoke uses the fixed flag value 3079 instead.
     */
    public ListHeader(List items, int count, float width, float height, int changedBits) {
        this.items = items;
        this.count = count;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer.
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        int changed = X.b_2.r(3079);
        float width = this.width;
        float height = this.height;
        UsersImagesKt.ImagesPreviewRow(this.items, this.count, width, height, composer, changed);
        return Ta.q_2.a;
    }
}
