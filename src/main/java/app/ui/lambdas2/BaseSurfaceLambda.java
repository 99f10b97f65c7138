/*
 * Captures the arguments of ClickableIcon and replays the call when invoked with a Composer,
 * returning Unit. invoke passes a fixed flag word, updateChangedFlags(200119), so every replay
 * uses the same flags whatever the object was built with.
 */
package app.ui.lambdas2;

import org.jetbrains.compose.resources.DrawableResource;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import core.Unit;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier2;

public final class BaseSurfaceLambda implements Function2 {
    public final float $width;
    /**
     * $color and $background are long values passed as the third and fourth arguments.
     */
    public final long $color;
    public final long $background;
    public final boolean $visible;
    public final float $padding;
    public final Function0 $onClick;
    public final DrawableResource $shape;
    public final Modifier2 $modifier;
    public final float $radius;

    public BaseSurfaceLambda(Modifier2 modifier2, float f, long j, long j2, DrawableResource drawableResource, float f2, float f3, boolean z, Function0 function0, int i) {
        this.$modifier = modifier2;
        this.$width = f;
        this.$color = j;
        this.$background = j2;
        this.$shape = drawableResource;
        this.$padding = f2;
        this.$radius = f3;
        this.$visible = z;
        this.$onClick = function0;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer language, int languageKey) {
        Modifier2 modifier2 = $modifier;
        float width = $width;
        long color = $color;
        long selection = $background;
        DrawableResource shape = $shape;
        float padding = $padding;
        float radius = $radius;
        boolean visible = $visible;
        Function0 onClick = $onClick;
        // The argument order is modifier, width, color, background, shape, padding, radius,
        // visible, onClick; $padding and $radius are both floats, so swapping them would still
        // compile.
        SoldeNorToolBarComposeKt.ClickableIcon(modifier2, width, color, selection, shape, padding, radius, visible, onClick, (Composer) language, ComposerKt.updateChangedFlags(200119));
    }
}
