/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer, returning Unit. The constructor used sets kind: the Function0 constructor leads to
 * GalleryTopBar, and the String and Function1 constructor leads to playerControls. The fields
 * primary, secondary and eventDispatcher are typed loosely and cast back in invoke according to
 * kind, so their runtime types must match the constructor that set kind.
 */
package app.attendance.actions;

import app.ui.render.PlayerControlsComposables;
import com.soldenor.modules.gallery.presentation.view.custom.GalleryViewComposeKt;
import core.Function;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier2;

public final class GalleryActionLambda implements Function2 {
    public final int $changed;
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke treats any value other than 0
     * like 1.
     */
    public final int kind;

    public final Modifier2 modifier;
    public final String attendanceScreen;
    public final Object primary;

    public final Object secondary;
    public final Function eventDispatcher;
    public final boolean enabled;
    public final boolean ignite;

    public GalleryActionLambda(Modifier2 modifier2, String str, Function0 function0, boolean z, boolean z2, Function0 function0_2, Function0 function0_3, int i) {
        kind = 0;
        this.modifier = modifier2;
        this.attendanceScreen = str;
        this.primary = function0;
        this.enabled = z;
        this.ignite = z2;
        this.secondary = function0_2;
        this.eventDispatcher = function0_3;
        this.$changed = i;
    }

    /**
     * Here $changed takes i2, and playerControls later gets it as its final argument, after a
     * fixed flag word from updateChangedFlags(1).
     */
    public GalleryActionLambda(Modifier2 modifier2, String str, String str2, boolean z, boolean z2, String str3, Function1 function1, int i, int i2) {
        kind = 1;
        this.modifier = modifier2;
        this.attendanceScreen = str;
        this.primary = str2;
        this.enabled = z;
        this.ignite = z2;
        this.secondary = str3;
        this.eventDispatcher = function1;
        this.$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer language, int languageKey) {
        switch (kind) {
            case 0:
                // Sets the low bit of the stored flags before updateChangedFlags; for example a
                // $changed of 4 becomes 5.
                int changedFlags = ComposerKt.updateChangedFlags($changed | 1);
                Function0 function0_2 = (Function0) this.secondary;
                Function0 function0_3 = (Function0) this.eventDispatcher;
                GalleryViewComposeKt.GalleryTopBar(modifier, attendanceScreen, (Function0) primary, enabled, ignite, function0_2, function0_3, language, changedFlags);
                return;

            default:
                int defaultFlags = ComposerKt.updateChangedFlags(1);
                Function1 archivedCallback = (Function1) this.eventDispatcher;
                String mediaUrl = (String) primary;
                String resId = (String) secondary;
                PlayerControlsComposables.playerControls(modifier, attendanceScreen, mediaUrl, enabled, ignite, resId, archivedCallback, language, defaultFlags, $changed);
        }
    }
}
