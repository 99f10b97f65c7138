/*
 * Replays one of two ImageComposables calls. The String constructor sets kind 0 and leads to
 * showUrl, and the i0.j constructor sets kind 1 and leads to showPainter. data holds either the
 * String or the i0.j and is cast back in invoke. modifier, style, icon, scale and both masks are
 * shared by the two calls.
 */
package app.ui.render;

public final class ModeLambda implements ib.e_2 {
    /**
     * Fixed by the constructor, and invoke sends every non-zero value to showPainter.
     */
    public final int kind;
    public final i0.o_2 modifier;
    public final Object data;
    public final E0.c_2 style;
    public final tc.b_2 icon;
    public final p0.k_2 scale;
    public final int changed;
    public final int defaultFlags;

    public ModeLambda(i0.o_2 modifier, String data, E0.c_2 style, tc.b_2 icon, p0.k_2 scale, int changed, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.data = data;
        this.style = style;
        this.icon = icon;
        this.scale = scale;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes icon, style, data in the reverse of the String constructor's data, style, icon order,
     * yet both fill the same fields.
     */
    public ModeLambda(i0.o_2 modifier, tc.b_2 icon, E0.c_2 style, i0.j data, p0.k_2 scale, int changed, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.icon = icon;
        this.style = style;
        this.data = data;
        this.scale = scale;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer;
        int updatedChanged;
        switch (this.kind) {
            default: {
                composer = (X.h_2)composerArg;
                updatedChanged = X.b_2.r(this.changed | 1);
                p0.k_2 scale = this.scale;
                int defaultFlags = this.defaultFlags;
                // showPainter receives icon before style, whereas showUrl below receives style
                // before icon.
                ImageComposables.showPainter(this.modifier, this.icon, this.style, (i0.j)this.data, scale, composer, updatedChanged, defaultFlags);
                return Ta.q_2.a;
            }
            case 0:
        }
        composer = (X.h_2)composerArg;
        // Both branches set bit 0 of changed before X.b_2.r and pass defaultFlags unchanged.
        updatedChanged = X.b_2.r(this.changed | 1);
        p0.k_2 scale = this.scale;
        int defaultFlags = this.defaultFlags;
        ImageComposables.showUrl(this.modifier, (String)this.data, this.style, this.icon, scale, composer, updatedChanged, defaultFlags);
        return Ta.q_2.a;
    }

}
