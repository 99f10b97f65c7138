/*
 * Holds the inputs of a toggleable title row and passes them to ToggleTitleRow each time it is
 * invoked with a composer. The second invoke argument is not read.
 */
package app.ui.lambdas2;

import androidx.compose.runtime.Composer;
import org.jetbrains.compose.resources.DrawableResource;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonComposable implements Function2 {
    public final DrawableResource colors;
    public final Function0 enabled;
    public final Function0 action;
    public final boolean index;
    public final o_2 modifier;
    public final int sortedList;
    public final int text;
    public final String type;

    /**
     * colors keeps the drawable resource, sortedList keeps changed and text keeps defaults, so
     * these names say nothing about their contents.
     */
    public IconButtonComposable(o_2 modifier, String type, boolean index, Function0 enabled, DrawableResource drawableResource, Function0 action, int changed, int defaults) {
        this.modifier = modifier;
        this.type = type;
        this.index = index;
        this.enabled = enabled;
        this.colors = drawableResource;
        this.action = action;
        this.sortedList = changed;
        this.text = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 1 is set on the stored changed value before it goes through X.b_2.r. defaults is
        // passed unchanged.
        int updateChangedFlags = X.b_2.r(this.sortedList | 1);
        Function0 action = this.action;
        int defaults = this.text;
        // The action callback and the enabled supplier are handed over as is; ToggleTitleRow
        // decides when either runs.
        SoldeNorToolBarComposeKt.ToggleTitleRow(this.modifier, this.type, this.index, this.enabled, this.colors, action, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
