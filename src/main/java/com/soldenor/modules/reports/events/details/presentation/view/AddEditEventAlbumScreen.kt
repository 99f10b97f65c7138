package com.soldenor.modules.reports.events.details.presentation.view

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.gallery.serializers.MediaUploadModel
import app.ui.render.showUrl
import com.soldenor.core.extensions.TopBarScreen
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.base.presentation.view.ui.ErrorMessageIfAny
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.data.model.GalleryType
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import components.ConfirmationDialog
import org.koin.compose.koinInject
import theme.LocalizedStrings

@Composable
fun AddEditEventAlbumScreen(
    eventID: String,
    model: GalleryUIModel?,
    onFinish: () -> Unit
) {

    val mTeacherGalleryViewModel = koinInject<TeacherGalleryViewModel>()

    val errorUIModel by mTeacherGalleryViewModel.errorState.uiModel.collectAsState()
    val galleryUIModel by mTeacherGalleryViewModel.galleryState.uiModel.collectAsState()
    val albumTitle by mTeacherGalleryViewModel.albumTitle.collectAsState()
    val selectedItems by mTeacherGalleryViewModel.mediaItems.collectAsState()

    // Remembered without a key, so it takes the model's title once (empty when there is no model).
    // A later model passed to this screen does not reset it.
    val eventTitle = remember {
        mutableStateOf(model?.title ?: "")
    }

    // An upload error (held by errorState) is shown unless the gallery request has its own error,
    // which the editor shows instead.
    val showError = remember {
        derivedStateOf {
            errorUIModel.error != null && galleryUIModel.error == null
        }
    }

    val albumId by mTeacherGalleryViewModel.albumId.collectAsState()

    // An existing album of the event is edited in place: its id and title seed the gallery state
    // once, so saving uploads into it instead of creating another.
    LaunchedEffect(true, AddEventAlbumEffect(model, mTeacherGalleryViewModel))

    TopBarScreen(
        title = LocalizedStrings.strings.addEditAlbumTitle,
        onBack = onFinish
    ) {
        // The error dialog is drawn after the editor, so it sits over it.
        Box(modifier = Modifier.fillMaxSize()) {
                AddEditEventTeacherGallery(
                    mTeacherGalleryViewModel = mTeacherGalleryViewModel,
                    eventID = eventID,
                    model = model,
                    galleryUIModel = galleryUIModel,
                    albumId = albumId,
                    albumTitle = albumTitle,
                    selectedItems = selectedItems,
                    eventTitle = eventTitle,
                    onFinish = onFinish
                )

                if (showError.value) {
                    // Yes and No behave the same: each clears the view model's upload error.
                    ConfirmationDialog(
                        message = LocalizedStrings.strings.errorDialogTitle,
                        onDismiss = {
                            mTeacherGalleryViewModel.errorState.hideError()
                        },
                        cancelText = LocalizedStrings.strings.cancel, onConfirm = {
                            mTeacherGalleryViewModel.errorState.hideError()
                        },
                        confirmText = LocalizedStrings.strings.yes
                    )
                }
        }
    }
}

/**
 * The event album editor: the album title (only for a new album), the images picked from the
 * device, and save, which creates the event's album (type event, selected id the event) or, for
 * an existing album, uploads the picked images into it. The screen closes once everything is up.
 */
@Composable
fun AddEditEventTeacherGallery(
    mTeacherGalleryViewModel: TeacherGalleryViewModel,
    eventID: String,
    model: GalleryUIModel?,
    galleryUIModel: com.soldenor.core.presentation.BaseUIModel<GalleryResponse>,
    albumId: String,
    albumTitle: String,
    selectedItems: List<MediaUploadModel>,
    eventTitle: MutableState<String>,
    onFinish: () -> Unit,
) {
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris: List<Uri> ->
        // Only images are offered: this editor has no video uploader.
        val picked = uris.map { uri ->
            MediaUploadModel(
                url = uri.toString(),
                status = ImageStatus.Gallery,
                mediaType = MediaType.IMAGE,
                data = uri,
            )
        }
        mTeacherGalleryViewModel.mediaItems.value = selectedItems + picked
    }
    // The gallery state is successful from the album's creation on, so the screen closes only
    // once every picked item is up as well.
    val allUploaded = selectedItems.all { it.status == ImageStatus.Uploaded || it.status == ImageStatus.Api }
    LaunchedEffect(galleryUIModel.isSuccess, allUploaded) {
        if (galleryUIModel.isSuccess && allUploaded) onFinish()
    }
    Column(modifier = Modifier.fillMaxSize()) {
        if (model == null) {
            AppTextField(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                label = LocalizedStrings.strings.albumTitle,
                value = eventTitle.value,
                onValueChange = { eventTitle.value = it },
            )
        }
        ActionButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 5.dp),
            text = LocalizedStrings.strings.addImages,
            onClick = {
                picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            },
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(4.dp),
        ) {
            items(selectedItems) { item ->
                Box(modifier = Modifier.padding(2.dp).aspectRatio(1f)) {
                    showUrl(Modifier.fillMaxSize(), item.url, ContentScale.Crop, null, null)
                }
            }
        }
        ActionButtonWithLoading(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp, vertical = 8.dp),
            text = LocalizedStrings.strings.save,
            loading = galleryUIModel.loading,
            enabled = !galleryUIModel.loading,
            onClick = {
                // An album already made (this visit's or the model's) only takes the new media.
                val id = albumId.ifEmpty { galleryUIModel.data.id.ifEmpty { model?.id.orEmpty() } }
                mTeacherGalleryViewModel.addOrUpdateGallery(
                    id,
                    GalleryParam(
                        title = eventTitle.value.ifEmpty { albumTitle },
                        type = GalleryType.EVENT.type,
                        selectedID = eventID,
                    )
                )
            },
        )
    }
    ErrorMessageIfAny(
        modifier = Modifier.fillMaxSize(),
        error = galleryUIModel.error,
        onDismiss = { mTeacherGalleryViewModel.galleryState.hideError() },
    )
}
