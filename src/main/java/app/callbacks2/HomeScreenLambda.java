/*
 * Wraps TeacherHomeSection as a two-argument composable callback. It passes the stored view
 * models, both booleans and onAction through unchanged, with fixed changed flags.
 */
package app.callbacks2;

import app.functions.Function1;
import app.functions.Function2;
import app.lang.Unit;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;
import com.soldenor.modules.home.base.presentation.view.activity.HomeActivityKt;
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel;

// TeacherHomeSection invocation.
public final class HomeScreenLambda implements Function2 {
    public final AppInfoViewModel viewModel;
    public final PostsViewModel postsViewModel;
    public final boolean isLoading;
    public final boolean isEnabled;
    /**
     * Handed to TeacherHomeSection as is on each invoke; nothing in this class calls it.
     */
    public final Function1 onAction;

    public HomeScreenLambda(AppInfoViewModel viewModel, PostsViewModel postsViewModel, boolean isLoading, boolean isEnabled, Function1 onAction, int kind) {
        this.viewModel = viewModel;
        this.postsViewModel = postsViewModel;
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The incoming changed value is used only for the getClass call above, which throws if it
        // is null. A constant is passed through updateChangedFlags instead.
        int flags = ComposerKt.updateChangedFlags(3457);
        HomeActivityKt.TeacherHomeSection(this.viewModel, this.postsViewModel, this.isLoading, this.isEnabled, this.onAction, composer2, flags);
        return Unit.INSTANCE;
    }
}
