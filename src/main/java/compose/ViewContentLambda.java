/*
 * Stores every argument of one AppTabBarComposeKt.AppTabView call, and makes that call each time
 * it is invoked as a Function2 with a composer and an Integer of changed bits. The fields are
 * final, so every invocation repeats the same call with the same values.
 */
package compose;

import Ta.Unit;

import X.Composer;

import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBarComposeKt;

import i0.Modifier;

import ib.Function1;
import ib.Function2;

import java.util.List;

public final class ViewContentLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final androidx.compose.foundation.lazy.e_2 listState;
    public final Integer selectedIndex;
    public final List items;
    public final androidx.compose.runtime.internal.a_2 content;
    public final Function1 onItemClick;
    public final int flags;
    public final int defaultFlags;

    public ViewContentLambda(Modifier modifier, boolean enabled, androidx.compose.foundation.lazy.e_2 listState, Integer selectedIndex,
            List items, androidx.compose.runtime.internal.a_2 content, Function1 onItemClick, int flags, int defaultFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.listState = listState;
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.content = content;
        this.onItemClick = onItemClick;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The bits given to AppTabView come from the stored flags, not from changedArg: X.b_2.r
        // receives flags with the lowest bit set (e.g. 4 becomes 5), and defaultFlags is passed
        // unchanged.
        AppTabBarComposeKt.AppTabView(this.modifier, this.enabled, this.listState, this.selectedIndex, this.items, this.content,
                this.onItemClick, composer, X.b_2.r(this.flags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
