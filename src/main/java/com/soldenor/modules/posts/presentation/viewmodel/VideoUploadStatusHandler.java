/*
 * Callback run with a ConfirmingUploadParam during a video upload. It first moves the view model's
 * status to PROCESSING_AFTER_UPLOAD. It then either starts the confirm step or hands the param
 * straight to the media state as data.
 */
package com.soldenor.modules.posts.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.soldenor.modules.posts.data.VideoUploadStatus;

import confirmupload.ConfirmingUploadParam;

import coroutines.BuildersKt2;

import functions.Function1;

import lang.Unit;

public final class VideoUploadStatusHandler implements Function1 {
    public final VideoUploadViewModel viewModel;
    public final boolean shouldConfirmUpload;

    public VideoUploadStatusHandler(VideoUploadViewModel viewModel, boolean shouldConfirmUpload) {
        this.viewModel = viewModel;
        this.shouldConfirmUpload = shouldConfirmUpload;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a ConfirmingUploadParam; any other type throws ClassCastException
        // before the status changes.
        ConfirmingUploadParam param = (ConfirmingUploadParam) o;
        VideoUploadStatus status = VideoUploadStatus.PROCESSING_AFTER_UPLOAD;
        VideoUploadViewModel viewModel = this.viewModel;
        viewModel.updateStatus(status);
        // When confirmation is wanted, the confirmUpload$1 coroutine runs on the view model's
        // dispatcher with the param. Otherwise the param is shown at once with no confirm step.
        if (shouldConfirmUpload) {
            BuildersKt2.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, null, new VideoUploadViewModel$confirmUpload$1(viewModel, param, null), 2);
        } else {
            viewModel.mediaState.showData(param);
        }
        return Unit.INSTANCE;
    }
}
