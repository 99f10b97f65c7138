/*
 * Cancels an in-flight upload: it marks the status CANCELED, cancels the shared uploadJob and then
 * shows a localized cancellation message as an error.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.obberex.base.data.CustomException
import com.soldenor.modules.posts.data.VideoUploadStatus
import resources.StringResources

internal fun VideoUploadViewModel.cancelUploadingBody() {
    updateStatus(VideoUploadStatus.CANCELED)
    uploadJob.cancel(null)
    uploadState.showError(
        CustomException(StringResources.strings.uploadCanceledMessage, CustomException.Kind.LOCALE_ERROR),
        true
    )
}
