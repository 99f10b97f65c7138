package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.posts.data.VideoUploadStatus
import resources.StringResources

fun VideoUploadViewModel.cancelUploading() {
    updateStatus(VideoUploadStatus.CANCELED)
    // Uploads started by uploadVideo are launched under uploadJob, so cancelling it stops them
    // too.
    uploadJob.cancel(null)
    uploadState.showError(
        CustomException(StringResources.instance.uploadCanceledMessage, CustomException.Kind.LOCALE_ERROR),
        true
    )
}
