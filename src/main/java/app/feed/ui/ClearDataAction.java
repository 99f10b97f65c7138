/*
 * Resets one part of an AddEditPostViewModel's state and then calls callback with Boolean.TRUE.
 * Variant 0 replaces the post model's data with a new PostModel. Any other variant sets the media
 * id state to an empty string.
 */
package app.feed.ui;

import com.soldenor.modules.posts.data.model.PostModel;
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ClearDataAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    /**
     * Receives Boolean.TRUE after either reset, and is never called with any other value here.
     */
    public final Function1 callback;
    public final AddEditPostViewModel viewModel;

    public ClearDataAction(AddEditPostViewModel viewModel, Function1 callback, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The old post data is dropped before the callback runs, so the callback sees an
                // empty model.
                this.viewModel.getPostModel().assignData(new PostModel());
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.viewModel.getMediaIdState().assignData("");
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
