/*
 * Uploads every picked or previously failed image for a post, marking each one Loading, then
 * Uploaded or Failed, by its index. If any media item is still Gallery or Failed afterwards, it
 * shows an error; otherwise it shows the post built from paramFlow. Both paths clear isUploading.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.obberex.base.data.CustomException
import com.obberex.core.extensions.toCustomException
import com.obberex.core.extensions.toUserMessage
import com.soldenor.modules.gallery.data.model.ImageStatus
import app.gallery.serializers.MediaUploadModel
import theme.LocalizedStrings
import postfilter.toPostModel

internal suspend fun AddEditPostViewModel.uploadImagesWithStatusBody(
    images: List<MediaUploadModel>,
    postId: String,
) {
    // This holds only the most recent failure, because each later failure overwrites it.
    var error: Throwable? = null
    images.forEachIndexed { index, image ->
        if (image.status == ImageStatus.Gallery || image.status == ImageStatus.Failed) {
            mediaState.setLoading()
            updateImageStatus(
                index,
                ImageStatus.Loading,
            )
            runCatching {
                (
                    image.copy(
                        status = ImageStatus.Gallery,
                    )
                ).run {
                    repository.uploadInstaImage(
                        postId,
                        this,
                    )
                }
                // An item becomes Uploaded only if uploadInstaImage returns without throwing.
                updateImageStatus(
                    index,
                    ImageStatus.Uploaded,
                )
            }.onFailure {
                error = it
                updateImageStatus(
                    index,
                    ImageStatus.Failed,
                )
            }
        }
    }
    // This check reads mediaState.data, not images, so it sees a new status only if
    // updateImageStatus stores it there.
    if (
        mediaState.data.any {
            it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed
        }
    ) {
        // The message comes from the last error, or from the localized upload error when there was
        // none.
        postModel.showError(
            CustomException(
                message = error?.toCustomException()?.toUserMessage()
                    ?: LocalizedStrings.strings.mediaUploadError,
                kind = CustomException.Kind.LOCALE_ERROR,
            ),
            true,
        )
        isUploading = false
        return
    }
    // Success shows the current paramFlow value as a post model, not a response from the upload.
    postModel.showData(
        paramFlow.value.toPostModel(),
    )
    isUploading = false
}
