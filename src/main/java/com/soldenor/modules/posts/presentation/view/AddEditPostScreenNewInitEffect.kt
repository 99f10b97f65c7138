/*
 * Loads a post into the add/edit view model. A missing param becomes an empty PostParam, and one
 * without an id resets the view model first. The param is stored as the current value and in the
 * observable state. Each attached asset becomes an Api-status MediaFile placed into items, and
 * onLoaded runs only after that.
 */
package com.soldenor.modules.posts.presentation.view

import com.obberex.base.domain.entity.AssetMediaType
import com.obberex.core.image.MediaStatus
import com.obberex.core.image.MediaType
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import media.MediaFile

/**
 * Loads the given post (or an empty one) into the view model and maps its media to media files.
 */
private class AddEditPostScreenNewInitEffect(
    private val viewModel: AddEditPostViewModel,
    private val postParam: PostParam?,
    private val onLoaded: () -> Unit
) {
    suspend operator fun invoke() {
        val param = postParam ?: PostParam()
        // A blank id counts as a new post, just like a null one.
        if (param.id.isNullOrEmpty()) {
            viewModel.reset()
        }
        viewModel.currentParam = param
        viewModel.paramState.value = param
        val existingMedia = param.media?.map { asset ->
            val resolvedUrl = if (asset.type == AssetMediaType.VIDEO) {
                // A video with no thumbnail falls back to its url, and a missing url becomes an
                // empty path.
                asset.thumbnailUrl ?: asset.url.orEmpty()
            } else {
                asset.url.orEmpty()
            }
            MediaFile(
                path = resolvedUrl,
                status = MediaStatus.Api,
                mediaType = when (asset.type) {
                    // Any other type, including null, is shown as an image.
                    AssetMediaType.VIDEO -> MediaType.VIDEO
                    AssetMediaType.AUDIO -> MediaType.AUDIO
                    else -> MediaType.IMAGE
                },
                duration = asset.duration?.toInt() ?: 0,
                id = asset.id
            )
        } ?: emptyList()
        viewModel.items.assignData(existingMedia)
        onLoaded()
    }
}
