/*
 * Wraps a view model and a follow-up callback in a no-argument action. The action empties the view
 * model's image list and only then runs the callback, so the callback finds the list already
 * empty.
 */
package app.navigation;

import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel;
import core.Unit;
import flow.MutableStateFlowOfImages;
import functions.Function0;
import kotlin.collections.EmptyList;

public final class ResetAndNotifyAction implements Function0 {
    public final int action;
    public final AddImagesViewModel viewModel;
    public final Function0 followUp;

    public ResetAndNotifyAction(AddImagesViewModel addImagesViewModel, Function0 followUp, int action) {
        this.action = action;
        this.viewModel = addImagesViewModel;
        this.followUp = followUp;
    }

    // Both actions clear the image list and then run the follow-up; action 0 also resets the data flag.
    @Override
    public final Object invoke() {
        // Action 0 takes the first branch, and every other value, not only 1, takes the default
        // branch.
        switch (this.action) {
            case 0:
                {
                    AddImagesViewModel viewModel = this.viewModel;
                    MutableStateFlowOfImages images = viewModel.getImages();
                    EmptyList emptyList = EmptyList.j;
                    ((kotlinx.coroutines.flow.i_2) images).h(emptyList);
                    // The data flag is set to false after the list is emptied and before followUp
                    // runs.
                    viewModel.getUiState().assignData(Boolean.FALSE);
                    // followUp runs last, after the state it may read has been reset.
                    followUp.invoke();
                    // Returns Unit as the Function0 result, and anything followUp returns is
                    // discarded.
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableStateFlowOfImages images = this.viewModel.getImages();
                    EmptyList emptyList = EmptyList.j;
                    ((kotlinx.coroutines.flow.i_2) images).h(emptyList);
                    followUp.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
