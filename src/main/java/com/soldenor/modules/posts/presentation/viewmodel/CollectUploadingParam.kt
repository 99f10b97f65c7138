/*
 * Forwards each uploading parameter from the video upload flow to createVideo.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.source.upload_source.UploadingParam

internal suspend fun AddEditPostViewModel.collectUploadingParam(param: UploadingParam) {
    createVideo(param)
}
