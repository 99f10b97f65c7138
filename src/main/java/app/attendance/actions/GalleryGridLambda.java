/*
 * Captures every argument of GalleryViewCompose and replays the call when invoked with a Composer,
 * returning Unit to the Function2 caller. The fields hold the values exactly as the constructor
 * received them. invoke passes them in constructor order, followed by the Composer and two flag
 * words.
 */
package app.attendance.actions;

import com.soldenor.modules.gallery.presentation.view.custom.GalleryViewComposeKt;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import java.util.List;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier2;

public final class GalleryGridLambda implements Function2 {
    public final Modifier2 $modifier;
    public final int $count;
    public final boolean $enabled;
    public final boolean $loading;
    public final boolean $refreshing;
    public final Function1 $onRefresh;
    public final Function1 $onLoadMore;
    public final Function0 $onItemClick;
    public final boolean $showEmpty;
    public final List $items;
    public final Function0 $onPrev;
    public final Function0 $onNext;
    public final Function1 $onSelect;
    public final Function0 $onDelete;
    public final Function0 $onClose;
    /**
     * Filled from i2, the first int after the callbacks; i3 fills $changedDefault.
     */
    public final int $changed;
    public final int $changedDefault;

    public GalleryGridLambda(Modifier2 modifier2, int i, boolean z, boolean z2, boolean z3, Function1 function1, Function1 function12, Function0 function0, boolean z4, List list, Function0 function02, Function0 function03, Function1 function13, Function0 function04, Function0 function05, int i2, int i3) {
        this.$modifier = modifier2;
        this.$count = i;
        this.$enabled = z;
        this.$loading = z2;
        this.$refreshing = z3;
        this.$onRefresh = function1;
        this.$onLoadMore = function12;
        this.$onItemClick = function0;
        this.$showEmpty = z4;
        this.$items = list;
        this.$onPrev = function02;
        this.$onNext = function03;
        this.$onSelect = function13;
        this.$onDelete = function04;
        this.$onClose = function05;
        this.$changed = i2;
        this.$changedDefault = i3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the second argument as a Number, so a call with a non-Number there throws
        // ClassCastException before anything is composed.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer language, int languageKey) {
        // Only the first flag word gets bit 1 ORed in before updateChangedFlags: a stored $changed
        // of 6 becomes 7, while $changedDefault goes through updateChangedFlags without that bit.
        int changed = ComposerKt.updateChangedFlags($changed | 1);
        int changedDefault = ComposerKt.updateChangedFlags($changedDefault);
        Function0 onDelete = $onDelete;
        Function0 onClose = $onClose;
        // The order here must follow GalleryViewCompose's parameter list; swapping two callbacks
        // of the same type, such as $onPrev and $onNext, would still compile.
        GalleryViewComposeKt.GalleryViewCompose($modifier, $count, $enabled, $loading, $refreshing, $onRefresh, $onLoadMore, $onItemClick, $showEmpty, $items, $onPrev, $onNext, $onSelect, onDelete, onClose, language, changed, changedDefault);
    }
}
