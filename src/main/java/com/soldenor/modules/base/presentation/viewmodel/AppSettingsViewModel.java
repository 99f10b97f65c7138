/*
 * Keeps the force-update UI state in a MutableStateFlow. From construction it runs
 * observeAppSettings in its viewModelScope, with itself as receiver. The update check and the
 * dismiss action go to top-level functions that receive this view model, so they work through its
 * public repository, data store and flow fields. The flow starts as a ForceUpdateUIModel built
 * from three false values and an empty string.
 */
package com.soldenor.modules.base.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.modules.base.data.AppSettingsRepoImp;
import com.soldenor.modules.user.data.source.UserDataStore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.serial.builtin.ForceUpdateUIModel;

public final class AppSettingsViewModel extends BaseViewModel {
    public AppSettingsViewModel(UserDataStore userDataSource, AppSettingsRepoImp appSettingsRepository) {
        this.userDataSource = userDataSource;
        this.appSettingsRepository = appSettingsRepository;
        // forceUpdateFlow is assigned before the constructor block below is built, because that block
        // receives this and may read it.
        this.forceUpdateFlow = StateFlowKt.MutableStateFlow(new ForceUpdateUIModel(false, false, "", false));
        // Launched in viewModelScope with DEFAULT start, so observation begins without waiting for
        // any call and is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> AppSettingsViewModelObserverKt.observeAppSettings(this, scope, continuation));
    }

    /**
     * These fields are public, and the delegated top-level functions receive this object, so those
     * functions can reach them.
     */
    public final UserDataStore userDataSource;
    public final AppSettingsRepoImp appSettingsRepository;
    public final MutableStateFlow<ForceUpdateUIModel> forceUpdateFlow;

    /**
     * Each call launches a new block; nothing here merges or stops earlier calls.
     */
    public final void checkForAppUpdate() {
        AppSettingsViewModelCheckForAppUpdateKt.checkForAppUpdate(this);
    }

    public final void updateUserClickedToDismiss() {
        AppSettingsViewModelUpdateUserClickedToDismissKt.updateUserClickedToDismiss(this);
    }
}
