/*
 * Captures one call for either of two renderers and replays it on invoke. The same state, two
 * flags, action callback and content slot go to AudioPlayerSwitch when $variant is 0 and to
 * PlayerControls for any other value. The content object must therefore match the type that the
 * chosen branch casts it to.
 */
package app.player.ui;

import com.soldenor.core.presentation.view.audio_player.AudioPlayerComposables;

import app.ui.render.PlayerControlsComposables;

public final class AudioPlayerSwitchRenderer implements ib.e_2 {
    public final Ta.d_2 $content;
    public final int $variant;
    public final int $$changed;
    public final boolean $isEnabled;
    public final boolean $isSwitchOn;
    public final ib.a_2 $onAction;
    public final i0.o_2 $uiState;

    /**
     * The sixth argument holds the changed flags and the seventh is the variant selector.
     */
    public AudioPlayerSwitchRenderer(i0.o_2 mutableState, boolean z, boolean z2, ib.a_2 function0, Ta.d_2 contentSlot, int i, int i2) {
        this.$variant = i2;
        this.$uiState = mutableState;
        this.$isEnabled = z;
        this.$isSwitchOn = z2;
        this.$onAction = function0;
        this.$content = contentSlot;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).intValue();
        int composableLambdaInstance = X.b_2.r(this.$$changed | 1);
        // A content slot of the wrong type fails here with a ClassCastException, not at
        // construction.
        switch (this.$variant) {
            case 0:
                AudioPlayerComposables.AudioPlayerSwitch(this.$uiState, this.$isEnabled, this.$isSwitchOn, this.$onAction, (ib.a_2) this.$content, composer, composableLambdaInstance);
                return Ta.q_2.a;
            default:
                PlayerControlsComposables.PlayerControls(this.$uiState, this.$isEnabled, this.$isSwitchOn, this.$onAction, (androidx.compose.runtime.internal.a_2) this.$content, composer, composableLambdaInstance);
                return Ta.q_2.a;
        }
    }
}
