/*
 * No-argument callback that asks the given ParentReportsViewModel to load reports for one child
 * with the stored refresh flag, then returns Unit.
 */
package com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestReportsByChildAction implements Function0 {
    public final ParentReportsViewModel viewModel;
    public final boolean isRefresh;
    public final String childId;

    public RequestReportsByChildAction(ParentReportsViewModel viewModel, boolean isRefresh, String childId) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
        this.childId = childId;
    }

    @Override
    public final Object invoke() {
        // Nothing is checked before the call, so the stored child id and flag are passed on
        // exactly as they were given to the constructor.
        viewModel.requestReportsByChild(isRefresh, childId);
        return Unit.INSTANCE;
    }
}
