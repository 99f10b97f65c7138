/*
 * Wraps a child-invoices load as a no-argument callback. Invoking it asks the given
 * InvoicesViewModel to load invoices for the stored child id with the stored refresh flag, then
 * returns Unit.
 */
package com.soldenor.modules.invoices.presentation.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestChildInvoicesAction implements Function0 {
    public final InvoicesViewModel viewModel;
    public final boolean isRefresh;
    public final String childId;

    public RequestChildInvoicesAction(InvoicesViewModel viewModel, boolean isRefresh, String childId) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
        this.childId = childId;
    }

    @Override
    public final Object invoke() {
        // The child id comes before the refresh flag here, the reverse of the constructor's order.
        this.viewModel.loadChildInvoices(this.childId, this.isRefresh);
        return Unit.INSTANCE;
    }
}
