/*
 * Captures two ints, a modifier, two style objects and a content block, and replays them into
 * ImageGrid when invoked with a composer. The second invoke argument is ignored.
 */
package app.ui.lambdas2;

import A.g_2;
import A.h_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.a_2;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenWrapper implements Function2 {
    public final int $currentTime;
    public final int $messageId;
    public final g_2 $colorScheme;
    public final o_2 $navigateBack;
    public final int $$default;
    public final h_2 $currentDate;
    public final a_2 $entered;
    public final int $$changed;

    /**
     * The stored names differ from the parameters: $navigateBack keeps modifier, $colorScheme
     * keeps colors, $currentDate keeps typography and $entered keeps content.
     */
    public ScreenWrapper(int currentTime, int messageId, o_2 modifier, g_2 colors, h_2 typography, a_2 content, int changed, int defaults) {
        this.$currentTime = currentTime;
        this.$messageId = messageId;
        this.$navigateBack = modifier;
        this.$colorScheme = colors;
        this.$currentDate = typography;
        this.$entered = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // changed gets its lowest bit set before X.b_2.r; defaults is forwarded unchanged.
        int updateChangedFlags = X.b_2.r(this.$$changed | 1);
        a_2 content = this.$entered;
        int defaults = this.$$default;
        // The two ints go first, in the order currentTime then messageId, as the callee expects.
        UsersImagesKt.ImageGrid(this.$currentTime, this.$messageId, this.$navigateBack, this.$colorScheme, this.$currentDate, content, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
