package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.logAndMapThrowable
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.data.source.PostRepoImp
import errors.getUserFriendlyMessage
import app.gallery.serializers.MediaUploadModel
import theme.LocalizedStrings
import util.ResourceFactory

/**
 * Only items in Gallery or Failed status are sent, one after another, so items already uploaded
 * are not uploaded again.
 */
internal suspend fun AddEditPostViewModel.uploadImagesWithStatusBody(
    images: List<MediaUploadModel>,
    postId: String,
) {
    var error: Throwable? = null
    images.forEachIndexed { index, image ->
        if (image.status == ImageStatus.Gallery || image.status == ImageStatus.Failed) {
            mediaState.setLoading()
            // Uses the position in images, so images must line up index for index with the list
            // whose statuses are set.
            setImageStatus(
                index = index,
                imageStatus = ImageStatus.Loading,
            )
            runCatching {
                (
                    image.copy(
                        status = ImageStatus.Gallery,
                    )
                ).run {
                    (repository as PostRepoImp).uploadInstaImage(
                        postId = postId,
                        media = this,
                    )
                }
                setImageStatus(
                    index = index,
                    imageStatus = ImageStatus.Uploaded,
                )
            }.onFailure {
                // Only the last failure is kept, and it supplies the message shown below.
                error = it
                setImageStatus(
                    index = index,
                    imageStatus = ImageStatus.Failed,
                )
            }
        }
    }
    // Any item still in Gallery or Failed status fails the whole batch. The message is the last
    // error's friendly text, or the generic upload text if there is none.
    if (
        mediaState.data.any {
            it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed
        }
    ) {
        postModel.showError(
            exception =
                CustomException(
                    description = error?.let { logAndMapThrowable(it) }?.getUserFriendlyMessage(null)
                        ?: LocalizedStrings.mediaUploadError,
                    errorType = CustomException.Kind.LOCALE_ERROR,
                ),
            showMessage = true,
        )
        isUploading = false
        return
    }
    postModel.showData(
        data =
            ResourceFactory.create(
                param = paramFlow.value,
            ),
    )
    isUploading = false
}
