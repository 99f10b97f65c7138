/*
 * Holds the inputs of an icon toggle and passes them to IconToggle each time it is invoked with a
 * composer. The second invoke argument is not read.
 */
package app.ui.lambdas2;

import I.d_2;
import androidx.compose.runtime.Composer;
import org.jetbrains.compose.resources.DrawableResource;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedComposable implements Function2 {
    public final d_2 color;
    public final o_2 modifier;
    public final boolean showDialogue;
    public final long viewModel$delegate;
    public final DrawableResource viewModel$delegate$1;
    public final boolean viewModel$delegate$2;
    public final Function0 viewModel$delegate$3;
    public final int viewModel$delegate$4;
    public final long viewModel$delegate$5;

    /**
     * Field names do not describe their values: viewModel$delegate$1 keeps the drawable,
     * showDialogue keeps selected, viewModel$delegate and viewModel$delegate$5 keep the two
     * colors, color keeps the shape, and viewModel$delegate$2 to $4 keep enabled, onClick and
     * changed.
     */
    public ThemedComposable(o_2 modifier, DrawableResource drawableResource, boolean selected, long firstColor, d_2 shape, long secondColor, boolean enabled, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.viewModel$delegate$1 = drawableResource;
        this.showDialogue = selected;
        this.viewModel$delegate = firstColor;
        this.color = shape;
        this.viewModel$delegate$5 = secondColor;
        this.viewModel$delegate$2 = enabled;
        this.viewModel$delegate$3 = onClick;
        this.viewModel$delegate$4 = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 1 is set on the stored changed value before X.b_2.r.
        int updateChangedFlags = X.b_2.r(this.viewModel$delegate$4 | 1);
        boolean enabled = this.viewModel$delegate$2;
        Function0 onClick = this.viewModel$delegate$3;
        // Unlike the other replays, no defaults value is passed; the call ends with the composer
        // and the flag value.
        SoldeNorToolBarComposeKt.IconToggle(this.modifier, this.viewModel$delegate$1, this.showDialogue, this.viewModel$delegate, this.color, this.viewModel$delegate$5, enabled, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
