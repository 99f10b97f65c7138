/*
 * Pairs a view model with an action code in a no-argument action that either empties the image
 * list or hides the error, returning Unit in both cases.
 */
package app.navigation;

import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel;
import core.Unit;
import functions.Function0;
import kotlin.collections.EmptyList;

public final class ResetViewStateAction implements Function0 {
    public final int action;
    public final AddImagesViewModel viewModel;

    public ResetViewStateAction(AddImagesViewModel addImagesViewModel, int action) {
        this.action = action;
        this.viewModel = addImagesViewModel;
    }

    // Action 0 clears the image list; any other action hides the error.
    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                {
                    AddImagesViewModel viewModel = this.viewModel;
                    EmptyList emptyList = EmptyList.j;
                    // Writes the empty list straight to the imagesFlow field rather than going
                    // through getImages.
                    viewModel.imagesFlow.h(emptyList);
                    return Unit.INSTANCE;
                }
            default:
                // Any code other than 0, not only 1, hides the error and leaves the images
                // unchanged.
                this.viewModel.getUiState().hideError();
                return Unit.INSTANCE;
        }
    }
}
