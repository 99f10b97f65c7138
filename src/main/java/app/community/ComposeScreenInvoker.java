/*
 * Function2 whose invoke takes a Composer and calls one of four composables chosen by kind, with
 * the four slots, flag and the stored changed value. Two constructors fix kind 2 and kind 1; the
 * third takes kind as an argument and stores its arguments in order. The second invoke argument is
 * not read.
 */
package app.community;

import Ta.Unit;

import X.Composer;

import ib.Function0;
import ib.Function1;
import ib.Function2;

import app.model.serialization.PostCommentUI;
import app.player.ui.PlayerColors;
import app.player.ui.PlayerSpacing;
import app.reports.ui.ReportUiUtils;

import com.soldenor.modules.base.presentation.view.dialog.SelectionDialogs;
import com.soldenor.modules.community.presentation.view.ui.CommunityScreensKt;
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt;
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel;

import events.EventEmitter;

public final class ComposeScreenInvoker implements Function2 {
    /**
     * 0 CommunityItem, 1 eventsSelectionDialog, 2 showPostCommentEdit, any other value
     * PlaybackControls.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final boolean flag;
    public final Object arg4;
    public final Object arg3;
    public final int changed;

    /**
     * Fixes kind 2; onChange goes to arg4 and onDismiss to arg3, which is the order case 2 reads
     * them.
     */
    public ComposeScreenInvoker(i0.o_2 modifier, PostCommentUI comment, boolean flag, Function1 onChange, Function0 onDismiss, int changed) {
        this.kind = 2;
        this.arg1 = modifier;
        this.arg2 = comment;
        this.flag = flag;
        this.arg4 = onChange;
        this.arg3 = onDismiss;
        this.changed = changed;
    }

    /**
     * Fixes kind 1; flag comes first here, and the Function1 and Function0 land in arg4 and arg3
     * as case 1 expects.
     */
    public ComposeScreenInvoker(boolean flag, i0.o_2 modifier, EventsViewModel eventsViewModel, Function1 onSelect, Function0 onDismiss, int changed) {
        this.kind = 1;
        this.flag = flag;
        this.arg1 = modifier;
        this.arg2 = eventsViewModel;
        this.arg4 = onSelect;
        this.arg3 = onDismiss;
        this.changed = changed;
    }

    /**
     * third goes to arg3 and fourth to arg4 unchanged, so for kind 0 second and third must be the
     * two Strings, and fourth the Function1.
     */
    public ComposeScreenInvoker(Object first, Object second, Object third, boolean flag, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
        this.flag = flag;
        this.arg4 = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // changed | 1 sets bit 0, so 4 becomes 5; case 1 and the default apply X.b_2.r at
                // the call instead, with the same result.
                int changedFlags = X.b_2.r(changed | 1);
                String secondText = (String) this.arg3;
                String firstText = (String) this.arg2;
                i0.o_2 modifier = (i0.o_2) this.arg1;

                boolean flag = this.flag;
                Function1 onSelectJoin = (Function1) this.arg4;
                CommunityScreensKt.CommunityItem(
                    modifier,
                    firstText,
                    secondText,
                    flag,
                    onSelectJoin,
                    composer,
                    changedFlags
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changedFlags = changed | 1;
                boolean flag = this.flag;
                SelectionDialogs.eventsSelectionDialog(
                    flag,
                    (i0.o_2) this.arg1,
                    (EventsViewModel) this.arg2,
                    (Function1) this.arg4,
                    (Function0) this.arg3,
                    composer,
                    X.b_2.r(changedFlags)
                );
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changedFlags = X.b_2.r(changed | 1);
                Function1 onChange = (Function1) this.arg4;
                Function0 onDismiss = (Function0) this.arg3;
                i0.o_2 modifier = (i0.o_2) this.arg1;

                boolean flag = this.flag;
                AddEditPostFragmentNewKt.showPostCommentEdit(modifier, (PostCommentUI) this.arg2, flag, onChange, onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changedFlags = changed | 1;
                // In this case arg1 is a Function0 rather than a modifier, and the emitter comes
                // from arg4.
                ReportUiUtils.PlaybackControls(
                    (Function0) this.arg1, (PlayerSpacing) this.arg2, (PlayerColors) this.arg3, this.flag, (EventEmitter) this.arg4, composer, X.b_2.r(changedFlags));
                return Unit.INSTANCE;
            }
        }
    }
}
