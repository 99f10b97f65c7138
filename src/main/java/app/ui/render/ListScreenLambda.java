/*
 * Replays CoreUiComponents.showListScreen with arguments captured at construction. These are a
 * modifier, the MutableListState, a pager, an enabled flag, title, icon and subtitle, a content
 * lambda, retry and action callbacks, and two masks. invoke takes the composer from its first
 * argument, ignores the second and makes that single forwarded call.
 */
package app.ui.render;

import com.soldenor.core.extensions.MutableListState;
import com.soldenor.core.presentation.view.ui.CoreUiComponents;

public final class ListScreenLambda implements ib.e_2 {
    public final i0.o_2 modifier;
    public final MutableListState list;
    public final xb.l_2 pager;
    public final boolean enabled;
    public final String title;
    public final tc.b_2 icon;
    public final String subtitle;
    public final androidx.compose.runtime.internal.a_2 content;
    public final ib.a_2 onRetry;
    public final ib.c_2 onAction;
    public final int changed;
    public final int defaultFlags;

    public ListScreenLambda(i0.o_2 modifier, MutableListState list, xb.l_2 pager, boolean enabled, String title, tc.b_2 icon, String subtitle, androidx.compose.runtime.internal.a_2 content, ib.a_2 onRetry, ib.c_2 onAction, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.list = list;
        this.pager = pager;
        this.enabled = enabled;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.content = content;
        this.onRetry = onRetry;
        this.onAction = onAction;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer = (X.h_2)composerArg;
        // Bit 0 of changed is set before X.b_2.r computes the mask; defaultFlags goes through
        // unchanged as the last argument.
        int updatedChanged = X.b_2.r(this.changed | 1);
        androidx.compose.runtime.internal.a_2 composableLambda = this.content;
        ib.c_2 onAction = this.onAction;
        int defaultFlags = this.defaultFlags;
        // Here content comes before onRetry, whereas ErrorScreenLambda passes onRetry first, and
        // each follows the order its constructor uses.
        CoreUiComponents.showListScreen(this.modifier, this.list, this.pager, this.enabled, this.title, this.icon, this.subtitle, composableLambda, this.onRetry, onAction, composer, updatedChanged, defaultFlags);
        return Ta.q_2.a;
    }
}
