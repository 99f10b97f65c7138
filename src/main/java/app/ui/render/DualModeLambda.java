/*
 * Replays one of two composable calls from a single class. The first constructor stores the
 * arguments of CoreUiComponents.showLazyList and the second those of
 * PlayerControlsComposables.showEditor. invoke casts the shared Object and function fields back to
 * the types the chosen call needs. Because kind is fixed by the constructor, each instance only
 * reads fields in the layout its own constructor wrote.
 */
package app.ui.render;

import com.soldenor.core.extensions.MutableListState;
import com.soldenor.core.presentation.view.ui.CoreUiComponents;

/** Kind 1 renders the lazy list, kind 0 the editor; the shared fields hold the arguments of either. */
public final class DualModeLambda implements ib.e_2 {
    /**
     * Set to 1 by the list constructor and 0 by the editor constructor; invoke treats every
     * non-zero value as the list call.
     */
    public final int kind;
    /**
     * Each shared field name gives both meanings, list meaning first: this one holds an i0.o_2 for
     * kind 1 and the String title for kind 0.
     */
    public final Object modifierOrTitle;
    public final Object listOrText;
    public final Object flowOrHint;
    public final boolean visible;
    public final boolean enabled;
    public final Object listStateOrIcon;
    public final androidx.compose.runtime.internal.a_2 content;
    public final Ta.d_2 contentOrOnClick;
    public final Ta.d_2 onActionOrOnDismiss;

    /**
     * trailing is stored in contentOrOnClick and content in content. invoke passes content first
     * and trailing after it to showLazyList.
     */
    public DualModeLambda(i0.o_2 modifier, MutableListState mutableListState, kotlinx.coroutines.flow.i_2 flow, boolean visible, boolean enabled, androidx.compose.foundation.lazy.e_2 listState, androidx.compose.runtime.internal.a_2 content, androidx.compose.runtime.internal.a_2 trailing, ib.c_2 onAction, int changed) {
        this.kind = 1;
        this.modifierOrTitle = modifier;
        this.listOrText = mutableListState;
        this.flowOrHint = flow;
        this.visible = visible;
        this.enabled = enabled;
        this.listStateOrIcon = listState;
        this.content = content;
        this.contentOrOnClick = trailing;
        this.onActionOrOnDismiss = onAction;
    }

    /**
     * singleLine is kept in the enabled field, onAction in contentOrOnClick and trailing in
     * content, so for kind 0 the field names do not describe the values.
     */
    public DualModeLambda(boolean isVisible, String title, String description, String hint, p0.p_2 icon, boolean singleLine, ib.a_2 onAction, androidx.compose.runtime.internal.a_2 trailing, ib.a_2 onDismiss, int changed) {
        this.kind = 0;
        this.visible = isVisible;
        this.modifierOrTitle = title;
        this.listOrText = description;
        this.flowOrHint = hint;
        this.listStateOrIcon = icon;
        this.enabled = singleLine;
        this.contentOrOnClick = onAction;
        this.content = trailing;
        this.onActionOrOnDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer;
        switch (this.kind) {
            default: {
                composer = (X.h_2)composerArg;
                // The list call gets a mask that X.b_2.r derives from a fixed constant, not from a
                // stored changed value.
                int updatedChanged = X.b_2.r(14183425);
                // Despite the local's name, this holds the trailing lambda from the first
                // constructor.
                androidx.compose.runtime.internal.a_2 composableLambda = (androidx.compose.runtime.internal.a_2)this.contentOrOnClick;
                ib.c_2 onAction = (ib.c_2)this.onActionOrOnDismiss;
                CoreUiComponents.showLazyList((i0.o_2)this.modifierOrTitle, (MutableListState)this.listOrText, (kotlinx.coroutines.flow.i_2)this.flowOrHint, this.visible, this.enabled, (androidx.compose.foundation.lazy.e_2)this.listStateOrIcon, this.content, composableLambda, onAction, composer, updatedChanged);
                return Ta.q_2.a;
            }
            case 0:
        }
        composer = (X.h_2)composerArg;
        // The editor path likewise passes a mask derived from its own fixed constant.
        int updatedChanged = X.b_2.r(100687873);
        String title = (String)this.modifierOrTitle;
        String description = (String)this.listOrText;
        androidx.compose.runtime.internal.a_2 composableLambda = this.content;
        ib.a_2 onDismiss = (ib.a_2)this.onActionOrOnDismiss;
        // Arguments return in the editor's order: title, description, then hint from flowOrHint
        // and icon from listStateOrIcon. They are followed by singleLine from enabled, onAction
        // from contentOrOnClick, trailing from content and onDismiss.
        PlayerControlsComposables.showEditor(this.visible, title, description, (String)this.flowOrHint, (p0.p_2)this.listStateOrIcon, this.enabled, (ib.a_2)this.contentOrOnClick, composableLambda, onDismiss, composer, updatedChanged);
        return Ta.q_2.a;
    }

}
