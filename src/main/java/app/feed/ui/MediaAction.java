/*
 * Renders one of two composables as a Compose content lambda that takes a Composer and an Int.
 * Both get the same four stored values in the same order: the Modifier, two strings and a
 * Function1. The Composer and a flag from updateChangedFlags(1) follow. Variant 0 renders
 * postCommentsView, and any other variant renders PlayerControls.
 */
package app.feed.ui;

import app.ui.render.PlayerControlsComposables;

import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt;

import functions.Function1;
import functions.Function2;
import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import ui.Modifier;

public final class MediaAction implements Function2 {
    // Selects which composable invoke() renders.
    public final int variant;
    public final Function1 $updateState;
    public final Modifier $viewModel;
    public final String $videoUrl;
    public final String $postId;

    /**
     * Only i2 selects the variant. str is stored in $videoUrl and str2 in $postId, so str reaches
     * the composable's second parameter and str2 its third.
     */
    public MediaAction(Modifier modifier2, String str, String str2, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.$viewModel = modifier2;
        this.$videoUrl = str;
        this.$postId = str2;
        this.$updateState = function1;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The flag comes from a fixed 1, not from the Int passed to invoke.
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 function1 = this.$updateState;
                AddEditPostFragmentNewKt.postCommentsView(this.$viewModel, this.$videoUrl, this.$postId, function1, composer, changedInstance);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 function12 = this.$updateState;
                PlayerControlsComposables.PlayerControls(this.$viewModel, this.$videoUrl, this.$postId, function12, composer2, changedInstance2);
                return Unit.INSTANCE;
        }
    }
}
