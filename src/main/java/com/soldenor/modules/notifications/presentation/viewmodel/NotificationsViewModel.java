/*
 * Holds a paged list of notifications and a loading flag for the notifications screen.
 * Construction starts an observeOnNextPage$1 coroutine in the view model scope at once, before any
 * request is made. requestNotifications launches a separate coroutine for each call, carrying the
 * refresh flag. Both blocks receive this view model, so they share the list, the loading flag and
 * the repository.
 */
package com.soldenor.modules.notifications.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.core.extensions.MutableListState;
import com.soldenor.modules.notifications.data.NotificationsRepository;

import coroutines.BuildersKt2;

import flow.StateFlowFactory;

import java.util.ArrayList;

import kotlinx.coroutines.flow.i_2;

public final class NotificationsViewModel extends BaseViewModel {
    public final NotificationsRepository repository;
    public final MutableListState notifications;
    public final i_2 loading;

    public NotificationsViewModel(NotificationsRepository repository) {
        this.repository = repository;
        notifications = new MutableListState<>(new ArrayList<>());
        loading = StateFlowFactory.createStateFlow(Boolean.FALSE);
        BuildersKt2.launch(ViewModelKt.getViewModelScope(this), null, null, new NotificationsViewModel$observeOnNextPage$1(this, null), 3);
    }

    /**
     * Each call launches its own coroutine; nothing here checks whether a load is already running.
     */
    public final void requestNotifications(boolean isRefresh) {
        BuildersKt2.launch(ViewModelKt.getViewModelScope(this), null, null, new NotificationsViewModel$requestNotifications$1(this, isRefresh, null), 3);
    }
}
