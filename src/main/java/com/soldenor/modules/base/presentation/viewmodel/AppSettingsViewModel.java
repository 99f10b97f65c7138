package com.soldenor.modules.base.presentation.viewmodel;

import androidx.lifecycle.v_2;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.modules.base.data.AppSettingsRepoImp;
import com.soldenor.modules.user.data.source.UserDataStore;

import kotlinx.coroutines.flow.i_2;

import ub.B_2;

import app.serial.builtin.ForceUpdateUIModel;

import flow.s_2;

public final class AppSettingsViewModel extends BaseViewModel {
    public AppSettingsViewModel(UserDataStore userDataSource, AppSettingsRepoImp appSettingsRepository) {
        this.userDataSource = userDataSource;
        this.appSettingsRepository = appSettingsRepository;
        // updateState is assigned before the constructor block below is built, because that block
        // receives this and may read it.
        this.updateState = s_2.b(new ForceUpdateUIModel(false, 15));
        // This runs once per view model instance, from the constructor, after both repositories
        // are stored.
        B_2.o(v_2.h(this), null, null, new AppSettingsViewModel$1(this, null), 3);
    }

    public final UserDataStore userDataSource;
    public final AppSettingsRepoImp appSettingsRepository;
    public final i_2 updateState;

    /**
     * Each call passes a new block to B_2.o; nothing here merges or stops earlier calls.
     */
    public final void checkForAppUpdate() {
        B_2.o(v_2.h(this), null, null, new AppSettingsViewModel$checkForAppUpdate$1(this, null), 3);
    }

    /**
     * Same as checkForAppUpdate: one new block per dismiss call.
     */
    public final void updateUserClickedToDismiss() {
        B_2.o(v_2.h(this), null, null, new AppSettingsViewModel$updateUserClickedToDismiss$1(this, null), 3);
    }
}
