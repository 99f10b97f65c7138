/*
 * Holds the parent home screen's data in a MutableState and fetches fresh data on request.
 * requestHomeData launches the requestHomeData$1 block in the view model scope and passes it this
 * view model, so the block can reach the repository and homeData. The launched work is bound to
 * the view model's lifetime.
 */
package com.soldenor.modules.home.parent.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.core.extensions.MutableState;
import com.soldenor.modules.home.parent.presentation.ParentHomeDataUI;

import coroutines.BuildersKt2;

import parenthome.ParentHomeRepository;

public final class ParentHomeViewModel extends BaseViewModel {
    public final ParentHomeRepository repository;
    public final MutableState homeData;

    public ParentHomeViewModel(ParentHomeRepository repository) {
        this.repository = repository;
        // Seeded with an empty ParentHomeDataUI, so observers have a value before the first
        // request finishes.
        homeData = new MutableState<>(new ParentHomeDataUI(null, null, null, null, null, 31, null));
    }

    public final void requestHomeData() {
        BuildersKt2.launch(ViewModelKt.getViewModelScope(this), null, null, new ParentHomeViewModel$requestHomeData$1(this, null), 3);
    }
}
