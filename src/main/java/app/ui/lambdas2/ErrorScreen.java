/*
 * Holds the arguments for ToolBarComposeKt.AuthScreenContent and replays them on each invoke with
 * the given composer. It carries loading and refreshing flags, three CustomException values, text,
 * state, settings, a delay, a content block and retry and dismiss actions. These are passed in the
 * order the constructor receives them, followed by the composer and three flag words.
 */
package app.ui.lambdas2;

import com.soldenor.core.data.model.CustomException;
import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;

public final class ErrorScreen implements ib.e_2 {
    public final androidx.compose.runtime.internal.a_2 content;
    public final CustomException error;
    public final int flags;
    public final ib.a_2 onDismiss;
    public final long delay;
    public final int changedBits2;
    public final boolean loading;
    public final int changedBits;
    public final ib.a_2 onRetry;
    public final p0.p_2 settings;
    public final CustomException warning;
    public final String subtitle;
    public final CustomException notice;
    public final boolean refreshing;
    public final tc.b_2 state;
    public final String title;
    public final String message;
    public final i0.o_2 modifier;

    public ErrorScreen(i0.o_2 modifier, boolean loading, boolean refreshing, String title, CustomException error, CustomException warning, CustomException notice, String subtitle, String message, tc.b_2 state, p0.p_2 settings, long delay, androidx.compose.runtime.internal.a_2 content, ib.a_2 onRetry, ib.a_2 onDismiss, int changedBits, int changedBits2, int flags) {
        this.modifier = modifier;
        this.loading = loading;
        this.refreshing = refreshing;
        this.title = title;
        this.error = error;
        this.warning = warning;
        this.notice = notice;
        this.subtitle = subtitle;
        this.message = message;
        this.state = state;
        this.settings = settings;
        this.delay = delay;
        this.content = content;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; its value is not used.
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // The three flag words are treated differently: changedBits gets its lowest bit set before
        // X.b_2.r, changedBits2 goes through X.b_2.r as is, and flags is passed raw. Example:
        // changedBits 2, changedBits2 2 and flags 2 give r(3), r(2) and 2.
        int changed = X.b_2.r(this.changedBits | 1);
        int changed1 = X.b_2.r(this.changedBits2);
        ib.a_2 onDismiss = this.onDismiss;
        int flags = this.flags;
        ToolBarComposeKt.AuthScreenContent(this.modifier, this.loading, this.refreshing, this.title, this.error, this.warning, this.notice, this.subtitle, this.message, this.state, this.settings, this.delay, this.content, this.onRetry, onDismiss, composer, changed, changed1, flags);
        return Ta.q_2.a;
    }
}
