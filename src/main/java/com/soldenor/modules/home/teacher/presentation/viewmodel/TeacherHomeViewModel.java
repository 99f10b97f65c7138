/*
 * Keeps the teacher home screen's data in a MutableState and loads it through a coroutine launched
 * in the view model scope. The requestHomeData$1 block receives this view model, so it can reach
 * the repository, the user data store and homeData through these public fields.
 */
package com.soldenor.modules.home.teacher.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.core.extensions.MutableState;
import com.soldenor.modules.home.teacher.presentation.TeacherHomeDataUI;
import com.soldenor.modules.user.data.source.UserDataStore;

import coroutines.BuildersKt2;

import teacherhome.TeacherHomeRepository;

public final class TeacherHomeViewModel extends BaseViewModel {
    public final TeacherHomeRepository repository;
    public final UserDataStore userDataSource;
    public final MutableState homeData;

    public TeacherHomeViewModel(TeacherHomeRepository repository, UserDataStore userDataSource) {
        this.repository = repository;
        this.userDataSource = userDataSource;
        // Starts from an empty TeacherHomeDataUI whose numeric fields are zero, so the screen has
        // a value before any load completes.
        homeData = new MutableState<>(new TeacherHomeDataUI(null, null, 0, 0, 0, 0, 63, null));
    }

    public final void requestHomeData() {
        BuildersKt2.launch(ViewModelKt.getViewModelScope(this), null, null, new TeacherHomeViewModel$requestHomeData$1(this, null), 3);
    }
}
