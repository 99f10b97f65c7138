package com.soldenor.modules.home.base.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import com.soldenor.modules.gallery.data.model.VideoUploadModel

@Composable
internal fun ListenToMedia(
    mAppInfoViewModel: AppInfoViewModel,
    mediaSourceType: MediaSourceType,
    list: List<VideoUploadModel> = emptyList(),
    imageList: List<ImageUploadModel> = emptyList(),
    onVideos: (List<VideoUploadModel>) -> Unit = {},
    onImages: (List<ImageUploadModel>) -> Unit = {}
) {
    val mediaSelection = mAppInfoViewModel.mediaSelectionState.collectAsState()
    // Restarts only when the collected selection value changes, so re-emitting an equal value
    // triggers no callbacks.
    LaunchedEffect(mediaSelection.value) {
        // Selections for other source types are ignored.
        mediaSelection.value.let { (type, videos, images) ->
            if (type == mediaSourceType) {
                // The selected lists are extended in place with the already chosen media
                if (videos.isNotEmpty()) onVideos((videos as MutableList<VideoUploadModel>).apply { addAll(list) })
                // Newly selected items come first, followed by earlier ones. Empty selections skip
                // their callback.
                if (images.isNotEmpty()) onImages((images as MutableList<ImageUploadModel>).apply { addAll(imageList) })
            }
        }
    }
}
