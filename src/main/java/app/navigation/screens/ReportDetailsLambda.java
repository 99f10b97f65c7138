/*
 * Replays ReportDetailsScreen with a fixed report id and fixed callbacks, in one of two ways
 * chosen by the constructor. The seven-argument constructor sets kind 0. In that case invoke
 * checks the Composer's int argument through O, and then either calls the screen with a remembered
 * wrapper around onBack and flag 0, or calls R and renders nothing. The eight-argument constructor
 * sets kind 1. In that case invoke calls the screen directly, with onBack as given and flags from
 * updateChangedFlags(1).
 */
package app.navigation.screens;

import app.ui.lambdas2.InvokeDelegate;
import com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsActivityKt;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerKt;

public final class ReportDetailsLambda implements Function2 {

    /**
     * Set to 0 by the seven-argument constructor and 1 by the eight-argument one; any value other
     * than 0 takes the default branch.
     */
    public final int kind;
    public final String reportId;
    public final Function1 onOpen;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function1 onShare;
    public final Function2 content;
    public final Function0 onBack;

    public ReportDetailsLambda(String str, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function2 function2, Function0 function0) {

        kind = 0;

        reportId = str;
        onOpen = function1;
        onEdit = function12;
        onDelete = function13;
        onShare = function14;
        content = function2;
        onBack = function0;
    }

    public ReportDetailsLambda(String str, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function2 function2, Function0 function0, int i) {
        kind = 1;
        reportId = str;
        onOpen = function1;
        onEdit = function12;
        onDelete = function13;
        onShare = function14;
        content = function2;
        onBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer language = (Composer) obj;
                int languageKey = (Integer) obj2;
                // True unless the low two bits of the int argument are exactly 2: 2 and 6 give
                // false, while 0, 1 and 3 give true. The lowest bit alone is also passed to O.
                boolean z = (languageKey & 3) != 2;
                int $dirty = languageKey & 1;
                androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) language;
                if (composerImpl.O($dirty, z)) {
                    Function0 function0 = onBack;
                    boolean changed = composerImpl.g(function0);
                    Object remembered = composerImpl.L();
                    // the wrapper around onBack is remembered until onBack changes
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        // Also built when L yields ComposerEmpty.EMPTY, so the cast below sees
                        // either a fresh InvokeDelegate made from onBack and 11 or the object L
                        // returned.
                        remembered = new InvokeDelegate(function0, 11);
                        composerImpl.i0(remembered);
                    }
                    Function0 backAction = (Function0) remembered;

                    Function1 $dirtyFunction1 = onOpen;
                    Function1 function1 = onEdit;
                    Function1 function12 = onDelete;
                    Function1 function13 = onShare;
                    Function2 function2 = content;

                    // The screen gets backAction, not onBack itself, together with a flag word of
                    // 0.
                    ReportDetailsActivityKt.ReportDetailsScreen(this.reportId, $dirtyFunction1, function1, function12, function13, function2, backAction, composerImpl, 0);
                } else {
                    // Reached when O returns false; the screen is not called on this pass.
                    composerImpl.R();
                }

                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) obj;
                // A fixed flag word, updateChangedFlags(1), used whatever the int argument holds.
                int functionName = ComposerKt.updateChangedFlags(1);

                String eventName = this.reportId;
                Function1 itemCount = onOpen;
                Function1 event = onEdit;
                Function1 comment = onDelete;
                Function1 subscribeArgs = onShare;
                Function2 event2 = content;
                Function0 $dirty = onBack;

                // Unlike kind 0, onBack goes to the screen unwrapped.
                ReportDetailsActivityKt.ReportDetailsScreen(eventName, itemCount, event, comment, subscribeArgs, event2, $dirty, composer, functionName);

                return Unit.INSTANCE;
            }
        }
    }
}
