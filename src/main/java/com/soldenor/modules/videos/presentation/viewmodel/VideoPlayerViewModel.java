package com.soldenor.modules.videos.presentation.viewmodel;

import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel;

import gq.f;

import base.BaseViewModel;

import w7.c_2;

public final class VideoPlayerViewModel extends BaseViewModel {
    /**
     * Both flows are built with identical c_2.c arguments, one per view model.
     */
    public final f<VideoPlayerUIModel> playerStateFlow = c_2.c(0, 0, null, 7);
    public final f<Boolean> booleanStateFlow = c_2.c(0, 0, null, 7);
}
