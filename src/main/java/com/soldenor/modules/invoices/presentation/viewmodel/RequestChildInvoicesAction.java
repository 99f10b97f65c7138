package com.soldenor.modules.invoices.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import coroutines.BuildersKt2;

import functions.Function0;

import lang.Unit;

import scope.ViewModelScope;

/**
 * A deferred action that launches nothing until invoke runs. It then uses the childId and
 * isRefresh captured when it was built.
 */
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
        InvoicesViewModel viewModel = this.viewModel;
        ViewModelScope scope = ViewModelKt.getViewModelScope(viewModel);
        boolean isRefresh = this.isRefresh;
        String childId = this.childId;
        // This runs in the view model's scope, so the request is cancelled with the view model,
        // not with this action.
        BuildersKt2.launch(scope, null, null, new InvoicesViewModel$requestChildInvoices$1$1(null, viewModel, childId, isRefresh), 3);
        return Unit.INSTANCE;
    }
}
