/*
 * Draws one captured string as a message in one captured color, either right away or not at all,
 * depending on what the composer reports. invoke reads the composer and an Integer from its two
 * arguments and calls O on the composer. When O returns true it calls MessageText with the text,
 * the color and PlatformAndroidKt.MediumDelay; otherwise it calls R. All three variant branches
 * run the same code.
 */
package app.ui.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import com.soldenor.PlatformAndroidKt;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredTextComposable implements Function2 {
    // Selects which lambda body invoke() runs
    public final int variant;
    public final long $color;
    public final String text;

    /**
     * variant can be any int. Values other than 0 and 1 reach the default branch, which behaves
     * the same as the other two.
     */
    public ColoredTextComposable(String text, int variant, long color) {
        this.variant = variant;
        this.text = text;
        this.$color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // changed is false only when the low two bits of the flag equal 2. For example, 2
                // gives false, while 0, 1 and 3 give true. forced keeps bit 0 alone.
                boolean changed = (intValue & 3) != 2;
                int forced = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Compose only when the composer cannot skip this group
                if (composerImpl.O(forced, changed)) {
                    // The constant arguments 0, 1572864 and 181 are passed in the same way in
                    // every branch; only the color and the text come from the instance.
                    SoldeNorToolBarComposeKt.MessageText(0, 1572864, 181, this.$color, PlatformAndroidKt.MediumDelay, 0L, null, composerImpl, null, null, this.text);
                } else {
                    // When O returns false, MessageText is not called in this pass and R is called
                    // instead.
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean changed2 = (intValue2 & 3) != 2;
                int forced2 = intValue2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.O(forced2, changed2)) {
                    SoldeNorToolBarComposeKt.MessageText(0, 1572864, 181, this.$color, PlatformAndroidKt.MediumDelay, 0L, null, composerImpl2, null, null, this.text);
                } else {
                    composerImpl2.R();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                boolean changed3 = (intValue3 & 3) != 2;
                int forced3 = intValue3 & 1;
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.O(forced3, changed3)) {
                    SoldeNorToolBarComposeKt.MessageText(0, 1572864, 181, this.$color, PlatformAndroidKt.MediumDelay, 0L, null, composerImpl3, null, null, this.text);
                } else {
                    composerImpl3.R();
                }
                return Unit.INSTANCE;
        }
    }
}
