/*
 * A zero-argument function that triggers one EventsViewModel request chosen at construction.
 * Variant 0 calls requestEventsTitles and every other value calls requestEvents; both return Unit.
 */
package app.compose2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel;

public final class ViewModelActionLambda implements Function0 {
    /**
     * Fixed by the constructor; negative or large values also fall to the requestEvents branch.
     */
    public final int variant;
    public final EventsViewModel viewModel;

    public ViewModelActionLambda(EventsViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.requestEventsTitles();
                return Unit.INSTANCE;
            default:
                this.viewModel.requestEvents();
                return Unit.INSTANCE;
        }
    }
}
