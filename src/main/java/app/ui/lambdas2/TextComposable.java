/*
 * Routes one modifier and one string to one of several single-text composables, chosen by an
 * integer variant. invoke takes the composer from its first argument. Most variants call their
 * target straight away with a fixed value passed through X.b_2.r. Variants 3 and 6 instead read
 * the Integer second argument and call O on the composer, and either compose their target with 0
 * or call R. Any variant above 8, or below 0, falls to the web view case.
 */
package app.ui.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.ui.util2.CommonUtils;
import com.soldenor.PlatformAndroidKt;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import com.soldenor.modules.chat.presentation.view.ChatViewKt;
import com.soldenor.modules.community.presentation.view.activity.NurseryApplicationActivityKt;
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    // Selects which lambda body invoke() runs
    public final int variant;
    public final o_2 modifier;
    public final String text;

    /**
     * This constructor and the three-argument one below both take the variant from the caller;
     * only modifier and text are kept for invoke.
     */
    public TextComposable(o_2 modifier, String text, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
    }

    /**
     * Fixes variant 9, which has no case of its own, so invoke falls to the default branch and
     * shows the text in UrlWebView.
     */
    public TextComposable(String text, o_2 modifier, int flags) {
        this.variant = 9;
        this.text = text;
        this.modifier = modifier;
    }

    public TextComposable(o_2 modifier, String text, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Variants 0 and 5 pass X.b_2.r(7), and the default passes X.b_2.r(49); every
                // other direct call passes X.b_2.r(1).
                SoldeNorToolBarComposeKt.MessageBlock(X.b_2.r(7), composer, this.modifier, this.text);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                SoldeNorToolBarComposeKt.CopyTextButton(X.b_2.r(1), composer2, this.modifier, this.text);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                UsersImagesKt.UrlImage(X.b_2.r(1), composer3, this.modifier, this.text);
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // changed is false only when the low two bits of the flag are 2; for example, 10
                // gives false and 11 gives true.
                boolean changed = (intValue & 3) != 2;
                int forced = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer4;
                // Compose only when the composer cannot skip this group
                if (composerImpl.O(forced, changed)) {
                    // Variants 3 and 4 both render postLikesView. 3 is checked through O and
                    // passes 0, while 4 always calls with X.b_2.r(1).
                    AddEditPostFragmentNewKt.postLikesView(0, composerImpl, this.modifier, this.text);
                } else {
                    composerImpl.R();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                AddEditPostFragmentNewKt.postLikesView(X.b_2.r(1), composer5, this.modifier, this.text);
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                CommonUtils.CenteredMessage(X.b_2.r(7), composer6, this.modifier, this.text);
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean changed2 = (intValue2 & 3) != 2;
                int forced2 = intValue2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer7;
                if (composerImpl2.O(forced2, changed2)) {
                    // Variants 6 and 7 pair up in the same way for childView: 6 is checked through
                    // O, 7 always calls.
                    ChatViewKt.childView(0, composerImpl2, this.modifier, this.text);
                } else {
                    composerImpl2.R();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                ChatViewKt.childView(X.b_2.r(1), composer8, this.modifier, this.text);
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                // Variant 8 is the only one that uses SectionHeader.
                NurseryApplicationActivityKt.SectionHeader(X.b_2.r(1), composer9, this.modifier, this.text);
                return unit;
            default:
                Composer composer10 = (Composer) obj;
                // Also reached by any variant value the switch does not list, such as 9 from the
                // two-argument constructor or a negative value.
                PlatformAndroidKt.UrlWebView(X.b_2.r(49), composer10, this.modifier, this.text);
                return unit;
        }
    }
}
