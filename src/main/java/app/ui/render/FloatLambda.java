/*
 * Stores the arguments of PlayerControlsComposables.showProgress: modifier, a float value, a long
 * color and a painter. It replays that call with a composer, setting bit 0 of changed first and
 * passing defaultFlags unchanged.
 */
package app.ui.render;

public final class FloatLambda implements ib.e_2 {
    public final i0.o_2 modifier;
    /**
     * Forwarded without clamping, so any range rule belongs to showProgress.
     */
    public final float value;
    public final long color;
    public final p0.p_2 painter;
    public final int changed;
    public final int defaultFlags;

    public FloatLambda(i0.o_2 modifier, float value, long color, p0.p_2 painter, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.value = value;
        this.color = color;
        this.painter = painter;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer = (X.h_2)composerArg;
        int updatedChanged = X.b_2.r(this.changed | 1);
        p0.p_2 painter = this.painter;
        int defaultFlags = this.defaultFlags;
        PlayerControlsComposables.showProgress(this.modifier, this.value, this.color, painter, composer, updatedChanged, defaultFlags);
        return Ta.q_2.a;
    }
}
