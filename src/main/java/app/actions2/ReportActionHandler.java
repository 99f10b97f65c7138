/*
 * Binds a ReportDetailsViewModel so that a later call with a Composer renders reportAction for
 * variant 0 or detailsScreen for any other variant, each with the constant 7 passed through b_2.r.
 */
package app.actions2;

import X.b_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.reports.TypeUtils;
import app.util.AppHelpers;
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel;

public final class ReportActionHandler implements Function2 {
    public final int variant;
    public final ReportDetailsViewModel viewModel;

    /**
     * The third argument, not the second, sets variant.
     */
    public ReportActionHandler(ReportDetailsViewModel reportDetailsViewModel, int i, int i2) {
        this.variant = i2;
        this.viewModel = reportDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                TypeUtils.reportAction(this.viewModel, composer, b_2.r(7));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AppHelpers.detailsScreen(this.viewModel, composer2, b_2.r(7));
                return Unit.INSTANCE;
        }
    }
}
