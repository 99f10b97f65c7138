/*
 * Hides the error shown on one part of an AddEditPostViewModel's state. Variant 1 hides the post
 * model's error. Variant 0 and any other value hide the media id state's error.
 */
package app.feed.ui;

import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HideErrorAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    /**
     * Read at call time, so the error is hidden on whatever state objects the view model returns
     * at that moment.
     */
    public final AddEditPostViewModel viewModel;

    public HideErrorAction(AddEditPostViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.getMediaIdState().hideError();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getPostModel().hideError();
                return Unit.INSTANCE;
            default:
                this.viewModel.getMediaIdState().hideError();
                return Unit.INSTANCE;
        }
    }
}
