/*
 * Serves two calls behind one two-argument invoke, chosen by kind. The first constructor sets kind
 * 0 and stores a modifier and an ImageUIModel for UsersImagesKt.UserImageItem. The second sets
 * kind 1 and stores an onChange and an onClick for PlayerControlsComposables.PlayerControls.
 */
package app.ui.lambdas2;

import app.ui.render.PlayerControlsComposables;
import com.soldenor.modules.profile.presentation.custom.ImageUIModel;

public final class ImageCard implements ib.e_2 {

    public final int kind;
    public final int width;
    public final int height;
    public final int count;
    public final int changedBits;
    /**
     * modifier and image are typed Object because they hold different types per kind; invoke casts
     * them back, which works only because each constructor pairs its kind with matching values.
     */
    public final Object modifier;
    public final Object image;

    public ImageCard(i0.o_2 modifier, ImageUIModel image, int width, int height, int count, int changedBits) {
        this.kind = 0;
        this.modifier = modifier;
        this.image = image;
        this.width = width;
        this.height = height;
        this.count = count;
        this.changedBits = changedBits;
    }

    public ImageCard(int width, int height, int count, ib.c_2 onChange, ib.a_2 onClick, int changedBits) {
        this.kind = 1;
        this.width = width;
        this.height = height;
        this.count = count;
        this.modifier = onChange;
        this.image = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (kind) {
            case 0: {
                X.h_2 composer = (X.h_2) obj;
                ((Integer) obj2).intValue();
                // intValue throws on a null second argument; the flag word gets its lowest bit
                // set, so 6 becomes 7.
                int changed = X.b_2.r(this.changedBits | 1);
                UsersImagesKt.UserImageItem((i0.o_2) this.modifier, (ImageUIModel) this.image, this.width, this.height, this.count, composer, changed);
                return Ta.q_2.a;
            }
            default: {
                X.h_2 composer = (X.h_2) obj;
                ((Integer) obj2).intValue();
                int changed = X.b_2.r(this.changedBits | 1);
                PlayerControlsComposables.PlayerControls(this.width, this.height, this.count, (ib.c_2) this.modifier, (ib.a_2) this.image, composer, changed);
                return Ta.q_2.a;
            }

        }
    }
}
