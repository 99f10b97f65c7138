/*
 * Starts a load on PostCommentsViewModel for one post id. Variant 0 requests the post's comments,
 * and any other variant requests its interactions.
 */
package app.feed.ui;

import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PostFieldAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    /**
     * Passed to the view model as it is, with no null or empty check in this class.
     */
    public final String postId;
    public final PostCommentsViewModel viewModel;

    public PostFieldAction(PostCommentsViewModel viewModel, String postId, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.postId = postId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.getPostComments(this.postId);
                return Unit.INSTANCE;
            default:
                this.viewModel.getPostInteractions(this.postId);
                return Unit.INSTANCE;
        }
    }
}
