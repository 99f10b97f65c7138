/*
 * Shows a captured string as colored message text when a captured flag is set, and leaves the
 * output empty otherwise. invoke reads the composer and an Integer flag, and calls O on the
 * composer to decide whether to do anything in this pass. If O returns true, X is called with an
 * integer key that depends on the variant and on the flag, and the text may be drawn; p(false)
 * follows in every case. If O returns false, only R is called. The three variants differ only in
 * the keys passed to X.
 */
package app.ui.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import resources.IconResources;

public final class OptionalTextComposable implements Function2 {
    // Selects which lambda body invoke() runs
    public final int variant;
    /**
     * Holds the visible argument of the constructor, which decides whether the text is drawn.
     */
    public final boolean $ID;
    public final String text;

    /**
     * variant is not range-checked; values other than 0 and 1 use the default branch's keys.
     */
    public OptionalTextComposable(String text, int variant, boolean visible) {
        this.variant = variant;
        this.$ID = visible;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // changed is false only when the low two bits equal 2; for example, a flag of 6
                // gives false and a flag of 5 gives true. forced is bit 0.
                boolean changed = (intValue & 3) != 2;
                int forced = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Compose only when the composer cannot skip this group
                if (composerImpl.O(forced, changed)) {
                    // Each branch calls X with a different key, so the visible and hidden paths
                    // never share a key value within one variant.
                    if (this.$ID) {
                        composerImpl.X(176148702);
                        String str = this.text;
                        // A null text becomes the empty string, so MessageTextWithColor always
                        // receives a non-null string and draws nothing for it.
                        if (str == null) {
                            str = "";
                        }
                        // The color comes from IconResources.textColor, not from the instance, so
                        // every instance uses the same color.
                        SoldeNorToolBarComposeKt.MessageTextWithColor(0, 3072, 245, IconResources.textColor, 0L, 0L, null, composerImpl, null, null, str);
                    } else {
                        composerImpl.X(1121384884);
                    }
                    // Runs after either X call, so each X call in this path is paired with exactly
                    // one p(false).
                    composerImpl.p(false);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean changed2 = (intValue2 & 3) != 2;
                int forced2 = intValue2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                // Same flow as variant 0, with its own pair of keys.
                if (composerImpl2.O(forced2, changed2)) {
                    if (this.$ID) {
                        composerImpl2.X(-1170171834);
                        String str2 = this.text;
                        if (str2 == null) {
                            str2 = "";
                        }
                        SoldeNorToolBarComposeKt.MessageTextWithColor(0, 3072, 245, IconResources.textColor, 0L, 0L, null, composerImpl2, null, null, str2);
                    } else {
                        composerImpl2.X(-1963601780);
                    }
                    composerImpl2.p(false);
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
                // Same flow again, with the default branch's own keys.
                if (composerImpl3.O(forced3, changed3)) {
                    if (this.$ID) {
                        composerImpl3.X(-1788914756);
                        String str3 = this.text;
                        if (str3 == null) {
                            str3 = "";
                        }
                        SoldeNorToolBarComposeKt.MessageTextWithColor(0, 3072, 245, IconResources.textColor, 0L, 0L, null, composerImpl3, null, null, str3);
                    } else {
                        composerImpl3.X(-1797275580);
                    }
                    composerImpl3.p(false);
                } else {
                    composerImpl3.R();
                }
                return Unit.INSTANCE;
        }
    }
}
