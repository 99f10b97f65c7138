/*
 * Wraps an AppSettingsViewModel in a no-argument function that triggers a refresh. Both switch
 * branches call refresh() and return Unit, so every index value gives the same effect.
 */
package app.navigation3;

import com.soldenor.modules.base.presentation.viewmodel.AppSettingsViewModel;

public final class RefreshAction implements functions.Function0 {

    public final int index;
    public final AppSettingsViewModel viewModel;

    public RefreshAction(AppSettingsViewModel viewModel,int i) {
        this.index = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // index 0 and every other value take the same path.
        switch (this.index) {
            case 0:
                viewModel.refresh();
                return core.Unit.INSTANCE;
            default:
                viewModel.refresh();
                return core.Unit.INSTANCE;
        }
    }
}
