/*
 * Confirms a finished upload through uploadSource.mediaSource, picking the confirm call by the
 * request's media source type, then sets SUCCESS or passes the failure to onUploadFailed.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectData
import com.soldenor.modules.posts.data.VideoUploadStatus
import confirmupload.ConfirmingUploadParam
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun VideoUploadViewModel.confirmUpload(scope: CoroutineScope, request: ConfirmingUploadParam) {
    scope.launch {
        // Loading is shown before the confirm call starts, so the UI is busy while it runs.
        uploadState.setLoading()
        collectData(
            {
                // POST and POSTS share the post confirm call, and any type not listed makes no
                // confirm call.
                when (request.mediaSourceType) {
                    // The post editor starts its uploads as POSTS (its picker's source).
                    MediaSourceType.POST, MediaSourceType.POSTS -> {
                        uploadSource.mediaSource.confirmPostVideoUploaded(request)
                    }

                    MediaSourceType.GALLERY_VIDEO -> {
                        uploadSource.mediaSource.confirmGalleryVideoUploaded(request)
                    }

                    MediaSourceType.CHILD_PROGRESS_VIDEO -> {
                        uploadSource.mediaSource.confirmChildVideoUploaded(request)
                    }

                    else -> {}
                }
            },
            { confirmUploadSucceeded() },
            { onUploadFailed(it) }
        )
    }
}

/**
 * Only the status changes here; the other upload fields keep their values.
 */
fun VideoUploadViewModel.confirmUploadSucceeded() {
    updateStatus(VideoUploadStatus.SUCCESS)
}
