/*
 * Composable text for one gender option. Switch id 0 draws the male label, and any other id draws
 * the female label. The color is one of two fields of the same k_2 value read through
 * composerImpl.k(l_2.a): field p when the stored gender equals the option this instance draws,
 * field a otherwise. When the composer check fails, the body is skipped and R is called instead of
 * drawing text.
 */
package soldenor.ui.gender;

import U.k_2;

import X.h_2;

import androidx.compose.material3.j0_2;
import androidx.compose.material3.l_2;

import com.soldenor.modules.base.domain.Gender;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.LocalizedStrings;

public final class GenderLabelContent implements Function2 {
    public final int $switchId;
    public final Gender gender;

    public GenderLabelContent(Gender gender, int $switchId) {
        this.$switchId = $switchId;
        this.gender = gender;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        switch (this.$switchId) {
            case 0:
                {
                    h_2 composer = (h_2) var1;
                    int changed = (Integer) var2;
                    // For the changed flags, bits 0 and 1 being exactly 2 makes this false, e.g. 2
                    // gives false, while 0 or 3 give true; this result and bit 0 go to O, whose
                    // answer picks between drawing and calling R.
                    boolean shouldExecute = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                    // Both branches follow the same steps: an X call with a key of its own, a
                    // color read, then p(false), so the calls balance whichever color is taken.
                    if (composerImpl.O(force, shouldExecute)) {
                        String text = LocalizedStrings.strings.maleLabel;
                        Gender option = Gender.MALE;
                        long color;
                        // The selected option uses a different color from the scheme.
                        if (this.gender == option) {
                            composerImpl.X(26164716);
                            color = ((k_2) composerImpl.k(l_2.a)).p;
                        } else {
                            composerImpl.X(26165964);
                            color = ((k_2) composerImpl.k(l_2.a)).a;
                        }
                        composerImpl.p(false);
                        // Both switch cases call j0_2.b with the same argument shape and differ
                        // only in the text and the color.
                        j0_2.b(text, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Every id other than 0 lands here, so ids 1 and 7 both draw the female label,
                    // with Gender.FEMALE as the option to compare.
                    h_2 composer = (h_2) var1;
                    int changed = (Integer) var2;
                    boolean shouldExecute = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                    if (composerImpl.O(force, shouldExecute)) {
                        String text = LocalizedStrings.strings.femaleLabel;
                        Gender option = Gender.FEMALE;
                        long color;
                        if (this.gender == option) {
                            composerImpl.X(-686442333);
                            color = ((k_2) composerImpl.k(l_2.a)).p;
                        } else {
                            composerImpl.X(-686441085);
                            color = ((k_2) composerImpl.k(l_2.a)).a;
                        }
                        composerImpl.p(false);
                        j0_2.b(text, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
