/*
 * Renders addPostFooter as a Compose content lambda with values captured at construction. invoke
 * casts its first argument to a Composer. It forwards the Modifier, two strings, four booleans,
 * the TrackLabelHelper, the SinkContext and two Function1 callbacks in their constructor order. A
 * flag from updateChangedFlags(7) is passed last.
 */
package app.feed.ui;

import app.logging.delegate.TrackLabelHelper;

import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt;

import functions.Function1;
import functions.Function2;
import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import sink.SinkContext;
import ui.Modifier;

public final class PostScreenAction implements Function2 {
    /**
     * Holds the Modifier that goes first to addPostFooter. It is not a Composer, whatever its name
     * says.
     */
    public final Modifier composer;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final Function1 onAction;
    public final Function1 onDismiss;
    public final SinkContext postListState;
    public final String postTitle;
    public final boolean showAccept;
    public final boolean showFilters;
    public final String subtitle;
    public final TrackLabelHelper uiPostType;

    /**
     * z to z4 are stored as showFilters, showAccept, isLoading and isEnabled, and invoke passes
     * them in that order. Changing which field gets which argument changes what addPostFooter
     * receives.
     */
    public PostScreenAction(Modifier composer2, String str, String str2, boolean z, boolean z2, boolean z3, boolean z4, TrackLabelHelper trackLabelHelper, SinkContext sinkContext, Function1 function1, Function1 function12, int i) {
        this.composer = composer2;
        this.postTitle = str;
        this.subtitle = str2;
        this.showFilters = z;
        this.showAccept = z2;
        this.isLoading = z3;
        this.isEnabled = z4;
        this.uiPostType = trackLabelHelper;
        this.postListState = sinkContext;
        this.onAction = function1;
        this.onDismiss = function12;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Number) obj2).intValue();
        // The flag comes from a fixed 7, not from the Int passed to invoke.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(7);
        Modifier composer3 = this.composer;
        String str = this.postTitle;
        String str2 = this.subtitle;
        boolean z = this.isLoading;
        boolean z2 = this.isEnabled;
        TrackLabelHelper trackLabelHelper = this.uiPostType;
        SinkContext sinkContext = this.postListState;
        Function1 function1 = this.onAction;
        Function1 function12 = this.onDismiss;
        // The callbacks follow the SinkContext, with onAction before onDismiss, the same order as
        // function1 and function12 in the constructor.
        AddEditPostFragmentNewKt.addPostFooter(composer3, str, str2, this.showFilters, this.showAccept, z, z2, trackLabelHelper, sinkContext, function1, function12, composer2, changedInstance);
        return Unit.INSTANCE;
    }
}
