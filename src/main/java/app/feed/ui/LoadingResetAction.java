/*
 * Cancels an in-progress video upload, then runs onDone, then sets loadingState to false. The
 * switch runs the same three steps in the same order for 0 and for any other variant value.
 */
package app.feed.ui;

import X.L_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel;

public final class LoadingResetAction implements Function0 {
    public final int variant;
    public final VideoUploadViewModel viewModel;
    public final Function0 onDone;
    public final L_2 loadingState;

    /**
     * The constructor's last argument sets variant.
     */
    public LoadingResetAction(VideoUploadViewModel videoUploadViewModel, Function0 function0, L_2 mutableState, int i) {
        this.variant = i;
        this.viewModel = videoUploadViewModel;
        this.onDone = function0;
        this.loadingState = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        L_2 loadingState = this.loadingState;
        Function0 onDone = this.onDone;
        VideoUploadViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                // If cancelUploading or onDone throws, loadingState is not set to false, because
                // setValue runs last.
                viewModel.cancelUploading();
                onDone.invoke();
                loadingState.setValue(false);
                return Unit.INSTANCE;
            default:
                viewModel.cancelUploading();
                onDone.invoke();
                loadingState.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
