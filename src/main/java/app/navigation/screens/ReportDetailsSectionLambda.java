/*
 * Replays one of two composable calls chosen by the constructor. The Modifier2 constructor sets
 * kind 1 and leads to ActionRow, with five Function0 callbacks and one Function1. The String
 * constructor sets kind 0 and leads to ReportDetailsContent, with four Function1 callbacks, a
 * Function2 and a Function0. Several fields are typed Function or Object and are cast back in
 * invoke according to kind.
 */
package app.navigation.screens;

import app.ui.portal.PortalComposablesKt;
import com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsActivityKt;
import core.Function;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier2;

public final class ReportDetailsSectionLambda
        implements Function2 {
    public final int kind;
    /**
     * Holds a Modifier2 for kind 1 and the String for kind 0.
     */
    public final Object subject;

    public final Function0 onBack;

    /**
     * onEdit, onDelete, onShare and content hold Function0 values for kind 1, and Function1 or
     * Function2 values for kind 0; casting them under the other kind would throw
     * ClassCastException.
     */
    public final Function onEdit;

    public final Function onDelete;

    public final Function onShare;

    public final Function content;

    public final Function1 onOpen;

    public final int $changed;

    public ReportDetailsSectionLambda(Modifier2 modifier2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function1 function1, int i) {

        kind = 1;
        subject = modifier2;
        onBack = function0;
        onEdit = function02;
        onDelete = function03;
        onShare = function04;
        content = function05;
        onOpen = function1;
        $changed = i;
    }

    public ReportDetailsSectionLambda(String str, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function2 function2, Function0 function0, int i) {

        kind = 0;
        subject = str;
        onOpen = function1;
        onEdit = function12;
        onDelete = function13;
        onShare = function14;
        content = function2;
        onBack = function0;
        $changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Both branches set bit 1 of $changed before updateChangedFlags; a stored 0
                // becomes 1.
                int changedFlags = ComposerKt.updateChangedFlags($changed | 1);
                ReportDetailsActivityKt.ReportDetailsContent((String) this.subject, this.onOpen, (Function1) this.onEdit, (Function1) this.onDelete, (Function1) this.onShare, (Function2) this.content, this.onBack, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changedFlags = ComposerKt.updateChangedFlags($changed | 1);
                PortalComposablesKt.ActionRow((Modifier2) this.subject, this.onBack, (Function0) this.onEdit, (Function0) this.onDelete, (Function0) this.onShare, (Function0) this.content, this.onOpen, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
