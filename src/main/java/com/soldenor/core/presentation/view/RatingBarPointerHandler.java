/*
 * Turns a pointer position into a rating and passes the change on. invoke reads the x coordinate
 * from the event offset and converts it with RatingBarKt.positionToRating, using the star list,
 * width, spacing and maxRating. It then hands a block carrying enabled, the animation spec, that
 * rating and onRatingChanged to B_2.o with the stored scope. All eight fields are fixed at
 * construction, and nothing changes between calls.
 */
package com.soldenor.core.presentation.view;

import Ta.q_2;

import java.util.List;

import ub.A_2;
import ub.B_2;

public final class RatingBarPointerHandler implements ib.c_2 {

    public final List stars;
    public final float starWidth;
    public final float starSpacing;
    public final int maxRating;
    public final A_2 scope;
    public final boolean enabled;
    public final androidx.compose.animation.core.a_2 animationSpec;
    public final ib.c_2 onRatingChanged;

    public RatingBarPointerHandler(final List list, final float starWidth, final float starSpacing, final int maxRating, final A_2 scope, final boolean enabled, final androidx.compose.animation.core.a_2 animationSpec, final ib.c_2 onChange) {
        this.stars = list;
        this.starWidth = starWidth;
        this.starSpacing = starSpacing;
        this.maxRating = maxRating;
        this.scope = scope;
        this.enabled = enabled;
        this.animationSpec = animationSpec;
        this.onRatingChanged = onChange;
    }

    @Override
    public final Object invoke(final Object p1) {
        // The x coordinate is packed in the upper 32 bits of the offset
        final float x = Float.intBitsToFloat((int) (((o0.b_2) p1).a_3 >> 32));
        final int maxRating = this.maxRating;
        // The rating is computed before the block is built, so the block captures one fixed value
        // for this event.
        final float ratingValue = RatingBarKt.positionToRating(x, this.stars, this.starWidth, this.starSpacing, maxRating);
        final androidx.compose.animation.core.a_2 animationSpec = this.animationSpec;
        final ib.c_2 onRatingChanged = this.onRatingChanged;
        final boolean enabled = this.enabled;
        // enabled is handed to the block instead of being tested here, so a rating is computed and
        // the block is handed off whatever its value.
        RatingBarKt$RatingBarImpl$1$gestureModifier$2$1$1$1 action = new RatingBarKt$RatingBarImpl$1$gestureModifier$2$1$1$1(enabled, animationSpec, ratingValue, onRatingChanged, null);
        B_2.o(this.scope, null, null, action, 3);
        return q_2.a;
    }
}
