/*
 * View model for a gallery that keeps the repository and a loadingState holder starting at false.
 * On construction it passes an observeOnNextPage block bound to itself to B_2.o.
 */
package com.soldenor.modules.gallery.presentation.viewmodel;

import androidx.lifecycle.v_2;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.core.extensions.MutableState;

import app.config2.GalleryRepository;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.i_2;

import ub.B_2;

import flow.s_2;

public final class ChildGalleryViewModel extends BaseViewModel {
    public ChildGalleryViewModel(GalleryRepository galleryRepository) {
        this.galleryRepository = galleryRepository;
        new MutableState<>(EmptyList.j);
        // initialLoading is assigned inside the MutableState argument, so the same Boolean.FALSE
        // then seeds loadingState.
        Boolean initialLoading;
        new MutableState<>(initialLoading = Boolean.FALSE);
        this.loadingState = s_2.b(initialLoading);
        B_2.o(v_2.h(this), null, null, new ChildGalleryViewModel$observeOnNextPage$1(this, null), 3);
    }

    public final GalleryRepository galleryRepository;
    public final i_2 loadingState;
}
