/*
 * Renders UiHelpers.PostCard for one post as a Compose content lambda. It passes the Modifier, the
 * post, two booleans and eight callbacks captured at construction, followed by the Composer and a
 * flag from updateChangedFlags(1).
 */
package app.feed.ui;

import com.soldenor.modules.posts.presentation.uimodel.PostUIModel;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import ui.Modifier;
import widgets.UiHelpers;

public final class PostUpdateAction implements Function2 {
    /**
     * Holds the Modifier passed first to PostCard.
     */
    public final Modifier composer;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final Function1 onClick;
    public final Function1 onDelete;
    /**
     * The only two-argument callback, passed sixth, right after onClick.
     */
    public final Function2 onDeleteAt;
    public final Function1 onEdit;
    public final Function0 onReject;
    public final Function1 onReport;
    public final Function1 onShare;
    public final Function0 onStatusChange;
    public final PostUIModel post;

    /**
     * invoke forwards the callbacks to PostCard in exactly their constructor order, so each field
     * name only labels a position.
     */
    public PostUpdateAction(Modifier composer2, PostUIModel postUIModel, boolean z, boolean z2, Function1 function1, Function2 function2, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function0 function0, Function0 function02, int i) {
        this.composer = composer2;
        this.post = postUIModel;
        this.isEnabled = z;
        this.isSelected = z2;
        this.onClick = function1;
        this.onDeleteAt = function2;
        this.onEdit = function12;
        this.onDelete = function13;
        this.onShare = function14;
        this.onReport = function15;
        this.onStatusChange = function0;
        this.onReject = function02;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Number) obj2).intValue();
        // The flag comes from a fixed 1, not from the Int passed to invoke.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(1);
        Function1 function1 = this.onClick;
        Function2 function2 = this.onDeleteAt;
        Function1 function12 = this.onEdit;
        Function1 function13 = this.onDelete;
        Function1 function14 = this.onShare;
        Function1 function15 = this.onReport;
        Function0 function0 = this.onStatusChange;
        UiHelpers.PostCard(this.composer, this.post, this.isEnabled, this.isSelected, function1, function2, function12, function13, function14, function15, function0, this.onReject, composer2, changedInstance);
        return Unit.INSTANCE;
    }
}
