/*
 * Captures the arguments of TextFieldWithHolder and replays the call when invoked with a Composer,
 * returning Unit. invoke passes the fields in constructor order, followed by the Composer and
 * three flag words. These are built from $flags, $changed and $changedDefault, which the
 * constructor fills from its last three ints in that order.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import core.Unit;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import shape.Shape;
import text.TextColors;
import ui.Modifier2;

public final class BaseViewLambda implements Function2 {
    public final int $changed;
    public final int $changedDefault;
    public final boolean $enabled;
    public final int $maxLines;
    public final long $borderColor;
    public final long $backgroundColor;
    public final long $contentColor;
    public final Modifier2 $modifier;
    public final boolean $visible;
    public final String $title;
    public final String $hint;
    /**
     * Comes from the third-to-last constructor int and becomes the first flag word after bit 1 is
     * set.
     */
    public final int $flags;
    public final int $style;
    public final Shape $shape;
    public final Function1 $onClick;
    public final Function1 $onLongClick;
    public final TextColors $colors;

    public BaseViewLambda(String str, Modifier2 modifier2, TextColors textColors, long j, long j2, long j3, int i, boolean z, boolean z2, String str2, int i2, Shape shape, Function1 function1, Function1 function12, int i3, int i4, int i5) {
        this.$title = str;
        this.$modifier = modifier2;
        this.$colors = textColors;
        // Three long colours, in the order background, content, border; all share one type, so the
        // constructor order must be kept.
        this.$backgroundColor = j;
        this.$contentColor = j2;
        this.$borderColor = j3;
        this.$maxLines = i;
        this.$enabled = z;
        this.$visible = z2;
        this.$hint = str2;
        this.$style = i2;
        this.$shape = shape;
        this.$onClick = function1;
        this.$onLongClick = function12;
        this.$flags = i3;
        this.$changed = i4;
        this.$changedDefault = i5;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer language, int languageKey) {
        String title = $title;
        Modifier2 modifier2 = $modifier;
        TextColors textColors = $colors;
        long bgColor = $backgroundColor;
        long tintColor = $contentColor;
        long borderColor = $borderColor;
        final int maxLines = $maxLines;
        final boolean enabled = $enabled;
        // Local names aside, this is $visible, the ninth argument; $hint and $style follow as the
        // tenth and eleventh.
        final boolean enabled2 = $visible;
        final String content = $hint;
        final int translationKey = $style;
        final Shape shape = $shape;
        final Function1 clickHandler = $onClick;
        final Function1 function1 = $onLongClick;
        // The first flag word gets bit 1, so a $flags of 4 becomes 5 before updateChangedFlags.
        // The second passes $changed through updateChangedFlags without that bit, and the third
        // hands over $changedDefault as stored.
        int updatedLongPress = ComposerKt.updateChangedFlags($flags | 1);
        int updatedVisible = ComposerKt.updateChangedFlags($changed);
        int shouldExpandLayout = $changedDefault;
        SoldeNorToolBarComposeKt.TextFieldWithHolder(title, modifier2, textColors, bgColor, tintColor, borderColor, maxLines, enabled, enabled2, content, translationKey, shape, clickHandler, function1, (Composer) language, updatedLongPress, updatedVisible, shouldExpandLayout);
    }
}
