package com.soldenor.modules.home.base.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import com.soldenor.modules.gallery.data.model.VideoUploadModel
import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.posts.presentation.uimodel.MediaType

@Composable
internal fun ListenToMedia(
    mAppInfoViewModel: AppInfoViewModel,
    mediaSourceType: MediaSourceType,
    list: List<VideoUploadModel> = emptyList(),
    imageList: List<ImageUploadModel> = emptyList(),
    onVideos: (List<VideoUploadModel>) -> Unit = {},
    onImages: (List<ImageUploadModel>) -> Unit = {}
) {
    val mediaSelection = mAppInfoViewModel.mediaSelection.collectAsState()
    // Restarts only when the collected selection value changes, so re-emitting an equal value
    // triggers no callbacks.
    LaunchedEffect(mediaSelection.value) {
        // Selections for other source types are ignored.
        mediaSelection.value.let { selection ->
            if (selection.type == mediaSourceType) {
                // The picked media come as one list; videos and images are told apart by type.
                val videos = selection.media.filterIsInstance<VideoUploadModel>().toMutableList()
                val images = (selection.media.filterIsInstance<ImageUploadModel>() +
                    // The system photo picker (MainActivity) hands over MediaUploadModels: its photos
                    // as the screens' ImageUploadModels, the picked uri as the image.
                    selection.media.filterIsInstance<MediaUploadModel>().filter { it.mediaType == MediaType.IMAGE }
                        .map { ImageUploadModel(it.url, it.status, id = it.id) }).toMutableList()
                // The selected lists are extended in place with the already chosen media
                if (videos.isNotEmpty()) onVideos(videos.apply { addAll(list) })
                // Newly selected items come first, followed by earlier ones. Empty selections skip
                // their callback.
                if (images.isNotEmpty()) onImages(images.apply { addAll(imageList) })
            }
        }
    }
}
