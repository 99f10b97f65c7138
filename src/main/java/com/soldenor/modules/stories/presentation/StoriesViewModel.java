/*
 * Defines a view model whose constructor takes a stories repository and creates two MutableState
 * holders, both starting at FALSE.
 */
package com.soldenor.modules.stories.presentation;

import com.soldenor.core.extensions.MutableState;

import base.BaseViewModel;

import data.StoriesRepository;

public final class StoriesViewModel extends BaseViewModel {

    public StoriesViewModel(StoriesRepository repository) {
        super();
        Boolean initial;
        new MutableState<>(initial = Boolean.FALSE);
        new MutableState<>(initial);
    }
}
