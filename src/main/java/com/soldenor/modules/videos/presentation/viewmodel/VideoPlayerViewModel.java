package com.soldenor.modules.videos.presentation.viewmodel;

import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class VideoPlayerViewModel extends BaseViewModel {
    /**
     * Both flows are built with the defaults (no replay, no extra buffer, suspend on overflow), one per view model.
     */
    public final MutableSharedFlow<VideoPlayerUIModel> playerStateFlow = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Boolean> booleanStateFlow = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
}
