/*
 * Callback that ignores its argument and launches the confirmUpload$1$2$1 block for the given
 * VideoUploadViewModel. It uses the scope it was built with, which need not be the view model
 * scope. It returns Unit at once, without waiting for the launched work.
 */
package com.soldenor.modules.posts.presentation.viewmodel;

import coroutines.BuildersKt2;
import coroutines.CoroutineScope;

import functions.Function1;

import lang.Unit;

public final class ConfirmUploadAction implements Function1 {
    public final CoroutineScope scope;
    public final VideoUploadViewModel viewModel;

    public ConfirmUploadAction(CoroutineScope scope, VideoUploadViewModel viewModel) {
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        VideoUploadViewModel$confirmUpload$1$2$1 block = new VideoUploadViewModel$confirmUpload$1$2$1(viewModel, null);
        BuildersKt2.launch(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
