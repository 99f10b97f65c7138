package app.feed.ui;

import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Loads data for the given value. Variant 0 fetches comments; any other value fetches
 * interactions.
 */
public final class PostFieldAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final String newValue;
    public final PostCommentsViewModel viewModel;

    public PostFieldAction(PostCommentsViewModel postCommentsViewModel, String str, int i) {
        this.variant = i;
        this.viewModel = postCommentsViewModel;
        this.newValue = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.getPostComments(this.newValue);
                return Unit.INSTANCE;
            default:
                this.viewModel.getPostInteractions(this.newValue);
                return Unit.INSTANCE;
        }
    }
}
