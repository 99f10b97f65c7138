/*
 * Re-invokes one of two composables with arguments captured at construction. Kind 0 calls
 * SwipeScreenV2 with content cast to ComposableLambdaImpl, and any other kind calls PlayerControls
 * with content cast to Function1. Both branches check the incoming changed value only for null.
 * They set bit 1 in the stored flags, pass the result through updateChangedFlags, and pass
 * modifierFlags unchanged.
 */
package app.errors;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.functions.Function1;
import app.functions.Function2;
import app.lang.ContentSlot;
import app.lang.Unit;
import app.modifier.Modifier2;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.ui.render.PlayerControlsComposables;
import com.soldenor.core.extensions.RxExtensionsKt;

public final class ComposableInvokeLambda implements Function2 {
    public final int kind;
    public final Modifier2 state;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Declared as ContentSlot but cast in invoke to whatever type the chosen kind needs, so a
     * content that does not match kind fails with ClassCastException.
     */
    public final ContentSlot content;
    public final int flags;
    public final int modifierFlags;

    public ComposableInvokeLambda(Modifier2 state, boolean enabled, boolean visible, ContentSlot content, int flags, int modifierFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // ORs in 1 first; for example, stored flags of 6 become 7 before
                // updateChangedFlags.
                int flags = ComposerKt.updateChangedFlags(this.flags | 1);
                RxExtensionsKt.SwipeScreenV2(this.state, this.enabled, this.visible, (ComposableLambdaImpl) this.content, composer2, flags, this.modifierFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) composer;
                ((Integer) changed).getClass();
                int flags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                PlayerControlsComposables.PlayerControls(this.state, this.enabled, this.visible, (Function1) this.content, composer3, flags2, this.modifierFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
