/*
 * Stores every argument of uploadProgress so it can be called later through the Function2
 * interface with a Composer and an int. Unlike the other renderers here, it has a single path with
 * no variant switch. invoke unboxes the int argument without using it and builds the flags from
 * the stored changedFlags instead.
 */
package app.feed.ui;

import X.b_2;
import androidx.compose.runtime.Composer;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType;
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt;

public final class PostScreenRenderer implements Function2 {
    public final o_2 state;
    public final boolean enabled;
    public final boolean selected;
    public final boolean expanded;
    public final MediaSourceType sourceType;
    public final float progress;
    public final long duration;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onAction;
    /**
     * These are bits the caller supplies. invoke sets bit 0 before handing them to b_2.r, so 8
     * becomes 9.
     */
    public final int changedFlags;

    public PostScreenRenderer(o_2 state, boolean enabled, boolean selected,
                              boolean expanded, MediaSourceType sourceType, float progress,
                              long duration, Function0 onDismiss, Function1 onSelect,
                              Function1 onAction, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.selected = selected;
        this.expanded = expanded;
        this.sourceType = sourceType;
        this.progress = progress;
        this.duration = duration;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 is always set before the call, so a stored 0 becomes 1 and a stored 1 stays 1.
        int changes = b_2.r(changedFlags | 1);
        // The argument order matches the constructor exactly, followed by the Composer and the
        // derived bits.
        AddEditPostFragmentNewKt.uploadProgress(
                state,
                enabled,
                selected,
                expanded,
                sourceType,
                progress,
                duration,
                onDismiss,
                onSelect,
                onAction,
                composer,
                changes
        );
        return Unit.INSTANCE;
    }
}
