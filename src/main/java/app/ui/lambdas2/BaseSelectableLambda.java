/*
 * Captures the arguments of LabeledTextSection and replays the call when invoked with a Composer,
 * returning Unit. invoke passes the fields in constructor order, then the Composer, then two flag
 * words. The first is $changed with bit 1 set and run through updateChangedFlags; the second is
 * $changedDefault as stored.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import core.Unit;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier2;

public final class BaseSelectableLambda implements Function2 {
    public final String $label;
    public final String $hint;
    public final int $changed;
    public final int $changedDefault;
    public final boolean $enabled;
    public final float $elevation;
    public final Modifier2 $modifier;
    public final boolean $selected;
    public final String $subtitle;
    public final Function1 $onSelect;
    /**
     * The composable content block, handed on as the ninth argument.
     */
    public final androidx.compose.runtime.internal.a_2 $content;

    public BaseSelectableLambda(Modifier2 modifier2, String str, String str2, String str3, float f, boolean z, boolean z2, Function1 function1, androidx.compose.runtime.internal.a_2 composeContent, int i, int i2) {
        this.$modifier = modifier2;
        this.$label = str;
        this.$subtitle = str2;
        this.$hint = str3;
        this.$elevation = f;
        this.$selected = z;
        this.$enabled = z2;
        this.$onSelect = function1;
        this.$content = composeContent;
        this.$changed = i;
        this.$changedDefault = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number, or the unboxing cast throws.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer language, int languageKey) {
        Modifier2 modifier2 = $modifier;
        String text = $label;
        String content = $subtitle;
        // Despite the local names, $subtitle fills the third argument and $hint the fourth.
        String elevation = $hint;
        float f = $elevation;
        boolean selected = $selected;
        boolean isEnabled = $enabled;
        Function1 onSelect = $onSelect;
        androidx.compose.runtime.internal.a_2 content2 = $content;
        // For example, a stored $changed of 2 becomes 3 before updateChangedFlags.
        int alpha = $changed | 1;
        SoldeNorToolBarComposeKt.LabeledTextSection(modifier2, text, content, elevation, f, selected, isEnabled, onSelect, content2, (Composer) language, ComposerKt.updateChangedFlags(alpha), $changedDefault);
    }
}
