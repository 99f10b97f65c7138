package app.compose2;

import app.functions.Func0;
import app.lang.UnitValue;

import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel;

public final class ViewModelActionLambda implements Func0 {
    public final int variant;
    public final EventsViewModel viewModel;

    public ViewModelActionLambda(EventsViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 requests the titles; every other variant requests the events themselves.
        switch (this.variant) {
            case 0:
                this.viewModel.requestEventsTitles();
                return UnitValue.INSTANCE;
            default:
                this.viewModel.requestEvents();
                return UnitValue.INSTANCE;
        }
    }
}
