/*
 * Defers a call to CoreUiComponents.showErrorScreen. The constructor captures the screen's
 * thirteen arguments. invoke takes a composer as its first argument and forwards them in the same
 * order, with an adjusted changed mask and defaultFlags unchanged.
 */
package app.ui.render;

import com.soldenor.core.data.model.CustomException;
import com.soldenor.core.presentation.view.ui.CoreUiComponents;
import java.util.List;

public final class ErrorScreenLambda implements ib.e_2 {
    public final i0.o_2 modifier;
    public final List items;
    public final boolean loading;
    /**
     * Forwarded without any null check here, so handling a missing error is left to
     * showErrorScreen.
     */
    public final CustomException error;
    public final long key;
    public final boolean enabled;
    public final String title;
    public final tc.b_2 icon;
    public final ib.a_2 onRetry;
    public final androidx.compose.runtime.internal.a_2 content;
    public final ib.c_2 onAction;
    public final int changed;
    public final int defaultFlags;

    public ErrorScreenLambda(i0.o_2 modifier, List items, boolean loading, CustomException error, long key, boolean enabled, String title, tc.b_2 icon, ib.a_2 onRetry, androidx.compose.runtime.internal.a_2 content, ib.c_2 onAction, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.items = items;
        this.loading = loading;
        this.error = error;
        this.key = key;
        this.enabled = enabled;
        this.title = title;
        this.icon = icon;
        this.onRetry = onRetry;
        this.content = content;
        this.onAction = onAction;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer = (X.h_2)composerArg;
        // Setting bit 0 on a local copy leaves the final field intact, so repeated invocations all
        // start from the same mask.
        int updatedChanged = X.b_2.r(this.changed | 1);
        androidx.compose.runtime.internal.a_2 composableLambda = this.content;
        ib.c_2 onAction = this.onAction;
        int defaultFlags = this.defaultFlags;
        // content and onAction sit between onRetry and the composer, following constructor order.
        // Reordering either side would hand callbacks to the wrong parameters.
        CoreUiComponents.showErrorScreen(this.modifier, this.items, this.loading, this.error, this.key, this.enabled, this.title, this.icon, this.onRetry, composableLambda, onAction, composer, updatedChanged, defaultFlags);
        return Ta.q_2.a;
    }
}
