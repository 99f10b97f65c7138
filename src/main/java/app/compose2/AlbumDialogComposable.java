/*
 * Wraps the arguments for SelectionDialogs.albumTypeDialogView in a two-argument function that
 * takes the composer and an Integer of changed flags. Which constructor is used fixes the variant.
 * Variant 0 tests the flags and either calls the view with 0 or calls R on the composer. Variant 1
 * never reads the Integer and passes the result of ComposeFlags.updateChangedFlags(1).
 */
package app.compose2;

import androidx.compose.runtime.d_2;

import app.functions.Func1;
import app.functions.Func2;
import app.lang.UnitValue;
import app.runtime.ComposeContext;
import app.runtime.ComposeFlags;
import app.ui.Modifier2;

import com.soldenor.modules.base.presentation.view.dialog.SelectionDialogs;
import com.soldenor.modules.gallery.presentation.param.AlbumType;

public final class AlbumDialogComposable implements Func2 {
    /**
     * Set only by the constructors: the three-argument one gives 0 and the four-argument one gives
     * 1. The four-argument constructor's last parameter is never stored.
     */
    public final int variant;
    public final Modifier2 state;
    public final AlbumType albumType;
    public final Func1 onAction;

    public AlbumDialogComposable(Modifier2 state, AlbumType albumType, Func1 onAction) {
        this.variant = 0;
        this.state = state;
        this.albumType = albumType;
        this.onAction = onAction;
    }

    public AlbumDialogComposable(Modifier2 state, AlbumType albumType, Func1 onAction, int unused) {
        this.variant = 1;
        this.state = state;
        this.albumType = albumType;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        switch (this.variant) {
            case 0: {
                int changed = (Integer) obj2;
                // Only the two lowest bits count. A changed value of 2 gives false, while 0, 1 or
                // 3 give true; lowBit is then 0 for 2 and 1 for 3.
                boolean changedBits = (changed & 3) != 2;
                int lowBit = changed & 1;
                d_2 composerImpl = (d_2) composer;
                // Either composes the dialog or skips the group, depending on the changed flags.
                if (composerImpl.O(lowBit, changedBits)) {
                    SelectionDialogs.albumTypeDialogView(this.state, this.albumType, this.onAction, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                int updatedFlags = ComposeFlags.updateChangedFlags(1);
                SelectionDialogs.albumTypeDialogView(this.state, this.albumType, this.onAction, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
