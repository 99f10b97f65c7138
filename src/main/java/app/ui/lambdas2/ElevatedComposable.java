/*
 * Captures the arguments of a loading label button and replays them into LoadingLabelButton when
 * it is given a composer. The second invoke argument is ignored.
 */
package app.ui.lambdas2;

import androidx.compose.runtime.Composer;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ElevatedComposable implements Function2 {
    public final long activity;
    public final long tint;
    public final boolean context;
    public final Function0 date;
    public final o_2 modifier;
    public final float showDialogue;
    public final float elevation;
    public final String text;
    public final long viewModel$delegate;
    public final int viewModel$delegate$1;
    public final int viewModel$delegate$2;
    public final boolean viewModel$delegate$3;

    /**
     * Several fields hold values their names do not suggest: showDialogue keeps size, activity
     * keeps firstColor, viewModel$delegate keeps secondColor, viewModel$delegate$3 keeps loading,
     * context keeps enabled and date keeps onClick.
     */
    public ElevatedComposable(o_2 modifier, String text, float size, long firstColor, long secondColor, long tint, float elevation, boolean loading, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.showDialogue = size;
        this.activity = firstColor;
        this.viewModel$delegate = secondColor;
        this.tint = tint;
        this.elevation = elevation;
        this.viewModel$delegate$3 = loading;
        this.context = enabled;
        this.date = onClick;
        this.viewModel$delegate$1 = changed;
        this.viewModel$delegate$2 = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // changed gets its lowest bit set before it goes through X.b_2.r. defaults is passed as
        // stored.
        int updateChangedFlags = X.b_2.r(this.viewModel$delegate$1 | 1);
        Function0 onClick = this.date;
        int defaults = this.viewModel$delegate$2;
        // Argument order follows the callee: the two colors come in the order firstColor then
        // secondColor, and loading comes before enabled.
        SoldeNorToolBarComposeKt.LoadingLabelButton(this.modifier, this.text, this.showDialogue, this.activity, this.viewModel$delegate, this.tint, this.elevation, this.viewModel$delegate$3, this.context, onClick, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
